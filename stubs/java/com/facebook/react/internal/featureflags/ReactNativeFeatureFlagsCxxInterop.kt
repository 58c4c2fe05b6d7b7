// Stand-in for React Native's native (JNI) feature-flag store: keeps the provider it is given.
package com.facebook.react.internal.featureflags

object ReactNativeFeatureFlagsCxxInterop {
  var provider: Any? = null
    private set

  /**
   * Only stored here; React Native's override hands the provider to native code.
   */
  fun override(provider: Any) {
    this.provider = provider
  }
}
