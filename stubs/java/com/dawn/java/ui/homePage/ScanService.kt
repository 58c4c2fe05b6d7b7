// Stand-in for the device's built-in scanner service: it keeps the registered callback, tells it
// the hardware version, and on startScan delivers the code held in front of the scanner.
package com.dawn.java.ui.homePage

import com.dawn.java.ScanCallback
import com.dawn.java.ScanInterface

class ScanService(private val hardwareVersion: String?) : ScanInterface.Stub() {
  /** The code held in front of the scanner, or null when there is none. */
  @Volatile var heldCode: String? = null

  @Volatile var scanning = false
    private set

  private var callback: ScanCallback? = null

  override fun setPostScanResult(callback: ScanCallback?) {
    this.callback = callback
    callback?.hardwareVersion(hardwareVersion)
  }

  override fun startScan() {
    scanning = true
    heldCode?.let { callback?.postScanResult(it) }
  }

  override fun stoptScan() {
    scanning = false
  }
}
