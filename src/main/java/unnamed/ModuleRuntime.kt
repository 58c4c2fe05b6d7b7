package unnamed

import expo.modules.kotlin.modules.AnyType
import expo.modules.kotlin.modules.Module

/** The names that PemindaiModule uses for Expo's module runtime; one runtime serves both modules. */
typealias BaseModule = Module
typealias ModuleDefinitionBuilder = expo.modules.kotlin.modules.ModuleDefinitionBuilder
typealias ModuleDefinitionData = expo.modules.kotlin.modules.ModuleDefinitionData
typealias SyncFunctionDefinition = expo.modules.kotlin.modules.SyncFunctionDefinition
typealias AsyncFunctionDefinition = expo.modules.kotlin.modules.AsyncFunctionDefinition
typealias LifecycleEvent = expo.modules.kotlin.modules.LifecycleEvent
typealias LifecycleListener = expo.modules.kotlin.modules.LifecycleListener
typealias ArgType = AnyType
typealias CachedType = AnyType

/** Type descriptors created once per class and shared by every module definition. */
object TypeCache {
  val types = HashMap<Class<*>, CachedType>()
}
