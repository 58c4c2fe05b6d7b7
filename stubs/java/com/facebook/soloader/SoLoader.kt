// Stand-in for SoLoader, React Native's loader of native (JNI) libraries, which cannot load on the
// JVM: init records the mapping it was started with.
package com.facebook.soloader

import android.content.Context

object SoLoader {
  var mapping: Any? = null
    private set

  /**
   * Loads nothing here; SoLoader's init sets up native library loading.
   */
  @JvmStatic
  fun init(context: Context, mapping: Any) {
    this.mapping = mapping
  }
}
