// Stand-in for Expo's module API: the Module base class, the ModuleDefinition DSL and builder, and
// the definitions that the runtime (AppContext) reads.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import kotlin.reflect.KClass

/**
 * Gives modules a base class and a definition builder whose data the runtime reads. Unlike Expo,
 * whose Function and AsyncFunction take bodies with several typed arguments, this stub's Function
 * takes only bodies with no arguments, and its AsyncFunction only bodies with none or one.
 */
abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData

  fun sendEvent(name: String, body: Map<String, Any?>?) {
    appContext.sendEvent(this, name, body)
  }
}

class AnyType(val type: KClass<*>)

enum class LifecycleEvent {
  MODULE_CREATE,
  MODULE_DESTROY
}

class LifecycleListener(val event: LifecycleEvent, val body: () -> Unit)

class SyncFunctionDefinition(
    val name: String,
    val argTypes: Array<AnyType>,
    val returnType: AnyType?,
    val body: (Array<Any?>) -> Any?
)

class AsyncFunctionDefinition(
    val name: String,
    val argTypes: Array<AnyType>,
    val body: (Array<Any?>) -> Any?,
    val queue: Int
)

class ModuleDefinitionData(
    val name: String,
    val eventNames: List<String>,
    val syncFunctions: Map<String, SyncFunctionDefinition>,
    val asyncFunctions: Map<String, AsyncFunctionDefinition>,
    val eventListeners: Map<LifecycleEvent, LifecycleListener>
)

class ModuleDefinitionBuilder(private val module: Module?, val isCore: Boolean) {
  var name: String? = null
  private val eventNames = ArrayList<String>()
  val syncFunctions = LinkedHashMap<String, SyncFunctionDefinition>()
  val asyncFunctions = LinkedHashMap<String, AsyncFunctionDefinition>()
  val eventListeners = LinkedHashMap<LifecycleEvent, LifecycleListener>()

  fun events(vararg names: String) {
    eventNames.addAll(names)
  }

  fun build() =
      ModuleDefinitionData(
          name ?: module!!.javaClass.simpleName, eventNames.toList(), syncFunctions.toMap(),
          asyncFunctions.toMap(), eventListeners.toMap())

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) = events(*names)

  fun <R> Function(name: String, body: () -> R) {
    syncFunctions[name] = SyncFunctionDefinition(name, emptyArray(), null) { body() }
  }

  fun <R> AsyncFunction(name: String, body: () -> R) {
    asyncFunctions[name] = AsyncFunctionDefinition(name, emptyArray(), { body() }, 1)
  }

  /** Takes a one-argument body; as a SAM conversion it yields to the overload above for `{ ... }`. */
  fun interface Body1<P0, R> {
    fun invoke(p0: P0): R
  }

  @Suppress("UNCHECKED_CAST")
  fun <P0, R> AsyncFunction(name: String, body: Body1<P0, R>) {
    asyncFunctions[name] = AsyncFunctionDefinition(name, arrayOf(AnyType(Any::class)), { body.invoke(it[0] as P0) }, 1)
  }

  fun OnCreate(body: () -> Unit) {
    eventListeners[LifecycleEvent.MODULE_CREATE] = LifecycleListener(LifecycleEvent.MODULE_CREATE, body)
  }

  fun OnDestroy(body: () -> Unit) {
    eventListeners[LifecycleEvent.MODULE_DESTROY] = LifecycleListener(LifecycleEvent.MODULE_DESTROY, body)
  }
}

fun Module.ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder(this, false).apply(block).build()
