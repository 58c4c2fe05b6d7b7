// Stand-in for React Native's bridge values (the JS side's arrays, maps and dynamic values), held
// in plain Java collections.
package com.facebook.react.bridge

interface ReadableMap

interface ReadableArray {
  fun size(): Int

  fun getInt(index: Int): Int

  fun getDouble(index: Int): Double

  fun getBoolean(index: Int): Boolean
}

interface WritableArray : ReadableArray {
  fun pushDouble(value: Double)
}

interface Dynamic {
  fun asDouble(): Double

  fun asBoolean(): Boolean

  fun asString(): String?

  fun asArray(): ReadableArray?

  fun asMap(): ReadableMap?
}

object Arguments {
  /**
   * Backed by a plain list here, whereas React Native's createArray builds a WritableNativeArray,
   * which needs its native library.
   */
  @JvmStatic
  fun createArray(): WritableArray =
      object : WritableArray {
        private val values = ArrayList<Any?>()

        override fun size() = values.size

        override fun getInt(index: Int) = (values[index] as Number).toInt()

        override fun getDouble(index: Int) = (values[index] as Number).toDouble()

        override fun getBoolean(index: Int) = values[index] as Boolean

        override fun pushDouble(value: Double) {
          values.add(value)
        }
      }
}
