/*
 * Shared helpers for the device module tests: install a device package and the binder its service
 * returns, launch the app to reach the Expo module runtime, run the main looper, wait on async
 * module calls, and record emitted events. The tests call installDevice before launchApp, since
 * the modules look for the device when they start.
 */
package id.braveria.mobile

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.IBinder
import android.os.Looper
import expo.modules.ReactNativeHostWrapper
import expo.modules.kotlin.AppContext
import java.util.concurrent.Future
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Puts a device service on this Robolectric device: its package, and the binder it binds to. */
fun installDevice(packageName: String, service: String, binder: IBinder?) {
  val app = RuntimeEnvironment.getApplication()
  shadowOf(app.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName })
  // With a null binder only the package is installed, and no bind result is wired for its service.
  if (binder != null) {
    val component = ComponentName(packageName, service)
    // Robolectric then hands this binder to any bindService whose intent names exactly this
    // component.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(component), component, binder)
  }
}

/** Launches the app's activity and returns the module runtime that its start brought up. */
fun launchApp(): AppContext {
  Robolectric.buildActivity(MainActivity::class.java).setup()
  // appContext is null until the host has started, and the !! fails the test with
  // NullPointerException if launching did not start it.
  return host().appContext!!
}

fun host() = (RuntimeEnvironment.getApplication() as MainApplication).reactNativeHost as ReactNativeHostWrapper

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Waits for an async call as the JS side does, letting the main thread run meanwhile. */
fun <T> Future<T>.await(): T {
  // Polls instead of blocking on get, because finishing the call may need main-thread work that
  // only idle runs; the last idle flushes what the completion posted.
  while (!isDone) {
    idle()
    Thread.sleep(2)
  }
  idle()
  return get()
}

/** Collects the events of one module as "event {body}" lines. */
fun AppContext.events(module: String, vararg names: String): MutableList<String> {
  // Synchronized because listeners may fire off the test thread.
  val seen = java.util.Collections.synchronizedList(ArrayList<String>())
  // Each line is the event name, a space and the body map's toString, so a ready event reads
  // onSiap {siap=true}.
  for (name in names) addListener(module, name) { seen.add("$name $it") }
  return seen
}

