// Stand-in for Expo's wrapper around the React Native host, and for its package of modules: when
// the host starts, the Expo module runtime (AppContext) comes up with the modules that the app's
// packages register, and it is destroyed when the host is cleared.
package expo.modules

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.Module

class ExpoModulesPackage(val modules: List<Class<out Module>>) : ReactPackage

class ReactNativeHostWrapper(application: Application, private val host: ReactNativeHost) :
    ReactNativeHost(application) {
  var appContext: AppContext? = null
    private set

  override fun getPackages() = host.getPackages()

  override fun getJSMainModuleName() = host.getJSMainModuleName()

  override fun getUseDeveloperSupport() = host.getUseDeveloperSupport()

  @Synchronized
  override fun start() {
    if (appContext == null) {
      appContext =
          AppContext(application, getPackages().filterIsInstance<ExpoModulesPackage>().flatMap { it.modules })
    }
  }

  @Synchronized
  override fun clear() {
    appContext?.destroy()
    appContext = null
  }
}
