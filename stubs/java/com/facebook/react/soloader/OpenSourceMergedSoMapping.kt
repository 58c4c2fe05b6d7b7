// Stand-in for React Native's map of merged native libraries, handed to SoLoader.init.
package com.facebook.react.soloader

/**
 * Empty here, while React Native's object maps merged library names.
 */
object OpenSourceMergedSoMapping
