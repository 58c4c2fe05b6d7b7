// Stand-in for React Native's host (JS engine and renderer, which do not run on the JVM): it keeps
// the app's packages and the start/clear calls through which the runtime on top of it comes and goes.
package com.facebook.react

import android.app.Application

interface ReactPackage

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

abstract class ReactNativeHost(val application: Application) {
  abstract fun getPackages(): List<ReactPackage>

  abstract fun getJSMainModuleName(): String

  abstract fun getUseDeveloperSupport(): Boolean

  /** Starts the React instance; the activity calls it on creation. */
  open fun start() {}

  /** Tears the React instance down. */
  open fun clear() {}
}
