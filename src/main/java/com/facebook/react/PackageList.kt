/*
 * Hands React Native one Expo modules package that carries the two device module classes; the
 * getter builds a fresh list and package on every read.
 */
package com.facebook.react

import expo.modules.ExpoModulesPackage
import id.braveria.pemindai.PemindaiModule
import id.braveria.pencetak.PencetakModule

/** The app's packages, as the React Native build links them: the two device modules. */
class PackageList(host: ReactNativeHost) {
  val packages: List<ReactPackage>
    get() = listOf(ExpoModulesPackage(listOf(PemindaiModule::class.java, PencetakModule::class.java)))
}
