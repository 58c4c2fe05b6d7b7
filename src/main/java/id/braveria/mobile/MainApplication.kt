/*
 * Sets up the application's React Native host and runs startup in a fixed order: it picks the
 * release channel, loads native libraries, applies a feature-flag set chosen by that channel, then
 * runs the remaining startup steps. The host is built by a provider lambda that wraps a default
 * host configured from build flags, and every read of reactNativeHost goes through the provider's
 * get(). Both onCreate and onConfigurationChanged share the CachedModules.listeners cache:
 * whichever runs first fills it, and each checks that the cache is empty.
 */
package id.braveria.mobile

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.setEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader
import expo.modules.ReactNativeHostWrapper
import java.io.IOException
import java.util.Collections
import unnamed.CachedModules
import unnamed.CrashReporter
import unnamed.DefaultFlags
import unnamed.Errors
import unnamed.FlagSet
import unnamed.PackageRegistry
import unnamed.ReactHostProvider
import unnamed.ReleaseChannel
import unnamed.ReleaseConfig
import unnamed.Startup

class MainApplication : Application(), ReactApplication {

  /**
   * The wrapped default host takes its packages from PackageList, and its developer support, new
   * architecture and Hermes settings from BuildConfig.
   */
  val reactHostProvider = ReactHostProvider {
    ReactNativeHostWrapper(
        this,
        object : DefaultReactNativeHost(this) {
          override fun getPackages(): List<ReactPackage> {
            return PackageList(this).packages
          }

          override fun getJSMainModuleName(): String = "index"

          override fun getUseDeveloperSupport(): Boolean = BuildConfig.DEBUG

          override val isNewArchEnabled: Boolean
            get() = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED

          override val isHermesEnabled: Boolean
            get() = BuildConfig.IS_HERMES_ENABLED
        })
  }

  override val reactNativeHost: ReactNativeHost
    get() = reactHostProvider.get()

  override fun onCreate() {
    super.onCreate()
    val channel =
        try {
          // "stable" uppercases to "STABLE", so valueOf yields STABLE when the enum has that
          // constant, and the catch also falls back to STABLE.
          ReleaseChannel.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          ReleaseChannel.STABLE
        }
    ReleaseConfig.channel = channel

    try {
      // Native libraries must be loaded before the C++ flag override below, so a load failure is
      // reported and onCreate returns, skipping flags, startup and the listener check.
      SoLoader.init(this, OpenSourceMergedSoMapping)
    } catch (e: IOException) {
      CrashReporter.report(e)
      return
    }
    // Ordinal 0 applies DefaultFlags(0), 1 applies FlagSet(0) and 2 applies FlagSet(1). Any other
    // ordinal calls CrashReporter.fail() and stops startup.
    when (ReleaseConfig.channel.ordinal) {
      0 -> ReactNativeFeatureFlagsCxxInterop.override(DefaultFlags(0))
      1 -> ReactNativeFeatureFlagsCxxInterop.override(FlagSet(0))
      2 -> ReactNativeFeatureFlagsCxxInterop.override(FlagSet(1))
      else -> {
        CrashReporter.fail()
        return
      }
    }
    Startup.initialize()
    setEdgeToEdgeFeatureFlagOn()

    // Builds the listener list once and caches it.
    var listeners = CachedModules.listeners
    // Only the first call that finds no cache prepares each registered package, and later calls in
    // either method reuse the stored list.
    if (listeners == null) {
      val list = ArrayList<Any>()
      for (pkg in PackageRegistry.packages()) {
        pkg.prepare()
        list.addAll(Collections.emptyList<Any>())
      }
      CachedModules.listeners = list
      listeners = list
    }
    val iterator = listeners.iterator()
    // A non-empty list aborts by throwing the error built from the iterator, which is positioned
    // at the first element.
    if (iterator.hasNext()) {
      throw Errors.unexpectedListener(iterator)
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Builds the listener list once and caches it.
    var listeners = CachedModules.listeners
    // This repeats the cache build from onCreate, so a configuration change before that build
    // still prepares the packages exactly once.
    if (listeners == null) {
      val list = ArrayList<Any>()
      for (pkg in PackageRegistry.packages()) {
        pkg.prepare()
        list.addAll(Collections.emptyList<Any>())
      }
      CachedModules.listeners = list
      listeners = list
    }
    val iterator = listeners.iterator()
    if (iterator.hasNext()) {
      throw Errors.unexpectedListener(iterator)
    }
  }
}
