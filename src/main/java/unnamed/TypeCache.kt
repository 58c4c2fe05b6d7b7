/*
 * A plain HashMap with no locking, shared by every caller that reaches TypeCache.types.
 */
package unnamed

import expo.modules.kotlin.modules.AnyType

/** Type descriptors created once per class and shared by every module definition. */
object TypeCache {
  val types = HashMap<Class<*>, AnyType>()
}
