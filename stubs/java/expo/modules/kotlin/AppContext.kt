// Stand-in for Expo's module runtime: creates each module, gives it this context, builds its
// definition and runs its OnCreate listeners; calls its functions by name as the JS side does
// (async ones off the main thread); hands each sendEvent to the listeners of that event; runs the
// OnDestroy listeners on destroy.
package expo.modules.kotlin

import android.content.Context
import expo.modules.kotlin.modules.LifecycleEvent
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AppContext(context: Context, moduleClasses: List<Class<out Module>>) {
  val reactContext: Context? = context

  private val modules = LinkedHashMap<String, Pair<Module, ModuleDefinitionData>>()
  private val listeners = ConcurrentHashMap<String, MutableList<(Map<String, Any?>?) -> Unit>>()
  private val asyncQueue = Executors.newSingleThreadExecutor()

  init {
    for (type in moduleClasses) {
      val module = type.getDeclaredConstructor().newInstance()
      module.appContext = this
      val definition = module.definition()
      modules[definition.name] = module to definition
    }
    runListeners(LifecycleEvent.MODULE_CREATE)
  }

  fun module(name: String): Module = modules.getValue(name).first

  fun callSync(module: String, function: String, vararg args: Any?): Any? =
      definition(module).syncFunctions.getValue(function).body(arrayOf(*args))

  fun callAsync(module: String, function: String, vararg args: Any?): Future<Any?> {
    val body = definition(module).asyncFunctions.getValue(function).body
    return asyncQueue.submit(Callable { body(arrayOf(*args)) })
  }

  fun addListener(module: String, event: String, listener: (Map<String, Any?>?) -> Unit) {
    listeners.getOrPut("$module.$event") { CopyOnWriteArrayList() }.add(listener)
  }

  internal fun sendEvent(from: Module, event: String, body: Map<String, Any?>?) {
    val name = modules.entries.first { it.value.first === from }.key
    listeners["$name.$event"]?.forEach { it(body) }
  }

  fun destroy() {
    runListeners(LifecycleEvent.MODULE_DESTROY)
    asyncQueue.shutdown()
  }

  private fun definition(module: String) = modules.getValue(module).second

  private fun runListeners(event: LifecycleEvent) {
    for ((_, definition) in modules.values) definition.eventListeners[event]?.body?.invoke()
  }
}
