// Stand-in for Expo's exceptions, which reject a JS call with their message.
package expo.modules.kotlin.exception

import kotlin.reflect.KClass

/**
 * Carries no code here, unlike Expo's CodedException, which has one.
 */
open class CodedException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class DynamicCastException(type: KClass<*>) :
    CodedException("Unable to cast the dynamic value to ${type.java.name}")
