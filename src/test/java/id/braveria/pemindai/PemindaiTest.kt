/*
 * Robolectric tests of the Pemindai module, driven through the Expo host. They cover a full cycle
 * of connecting, scanning, stopping and releasing; the rejections when the scanner package is
 * missing or its service cannot be bound; and how blank scan codes and service disconnects are
 * reported. Each test installs its own device, launches the app and records the module's events as
 * text lines.
 */
package id.braveria.pemindai

import android.content.ComponentName
import com.dawn.java.ui.homePage.ScanService
import id.braveria.mobile.await
import id.braveria.mobile.events
import id.braveria.mobile.host
import id.braveria.mobile.idle
import id.braveria.mobile.installDevice
import id.braveria.mobile.launchApp
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private const val PAKET = "com.dawn.java"
private const val LAYANAN = "com.dawn.java.ui.homePage.ScanService"

@RunWith(RobolectricTestRunner::class)
class PemindaiTest {
  private val app = shadowOf(RuntimeEnvironment.getApplication())

  /**
   * Async calls fail with ExecutionException from Future.get; this returns the message of the
   * module's own error wrapped inside it.
   */
  private fun rejection(call: () -> Any?) =
      assertThrows(ExecutionException::class.java) { call() }.cause!!.message

  @Test
  fun connectsScansAndReleasesThroughTheHost() {
    // The code is padded with spaces and a newline, so the onHasilPindai event below proves the
    // module trims it.
    val scanner = ScanService("HW-2").apply { heldCode = "  8991234567890\n" }
    installDevice(PAKET, LAYANAN, scanner)
    val modules = launchApp()
    val events = modules.events("Pemindai", "onSiap", "onVersiPerangkat", "onHasilPindai")

    assertEquals(true, modules.callSync("Pemindai", "tersedia"))
    assertEquals(true, modules.callAsync("Pemindai", "sambung").await())
    // A second sambung also resolves true while the binding count stays at one, so connecting
    // again does not bind twice.
    assertEquals(true, modules.callAsync("Pemindai", "sambung").await())
    assertEquals(1, app.boundServiceConnections.size)
    modules.callAsync("Pemindai", "mulai").await()
    assertTrue(scanner.scanning)
    modules.callAsync("Pemindai", "henti").await()
    assertFalse(scanner.scanning)
    // The events arrive in a fixed order: the device version, then ready, then the scan result.
    assertEquals(
        listOf("onVersiPerangkat {versi=HW-2}", "onSiap {siap=true}", "onHasilPindai {kode=8991234567890}"),
        events)

    // putus must unbind the service, leaving no bound connection.
    modules.callAsync("Pemindai", "putus").await()
    assertEquals(0, app.boundServiceConnections.size)
    // Connecting again and then clearing the host checks that teardown also releases a live
    // binding.
    modules.callAsync("Pemindai", "sambung").await()
    host().clear()
    assertEquals(0, app.boundServiceConnections.size)
  }

  @Test
  fun reportsWhatTheScannerCannotDo() {
    var modules = launchApp()
    // With no scanner package installed, tersedia reports false and sambung rejects.
    assertEquals(false, modules.callSync("Pemindai", "tersedia"))
    assertEquals("Perangkat ini tidak memiliki mesin pindai bawaan", rejection { modules.callAsync("Pemindai", "sambung").await() })
    // Clearing the host before relaunching gives the next launchApp fresh modules that see the
    // newly installed package.
    host().clear()

    installDevice(PAKET, LAYANAN, null)
    // The package exists but binding is refused, which gives a different rejection; mulai without
    // a connection then rejects as well.
    app.declareComponentUnbindable(ComponentName(PAKET, LAYANAN))
    modules = launchApp()
    assertEquals("Gagal mengikat layanan pemindai perangkat", rejection { modules.callAsync("Pemindai", "sambung").await() })
    assertEquals("Layanan pemindai belum tersambung", rejection { modules.callAsync("Pemindai", "mulai").await() })
  }

  @Test
  fun dropsBlankResultsAndReportsDisconnects() {
    // With a null version and a blank code, the version event carries an empty value and no
    // onHasilPindai event is emitted.
    val scanner = ScanService(null).apply { heldCode = "  " }
    installDevice(PAKET, LAYANAN, scanner)
    val modules = launchApp()
    val events = modules.events("Pemindai", "onSiap", "onVersiPerangkat", "onHasilPindai")
    modules.callAsync("Pemindai", "sambung").await()
    modules.callAsync("Pemindai", "mulai").await()

    // Drops the service connection from the outside; idle runs the main-thread work the disconnect
    // posted, which emits onSiap with siap=false.
    app.boundServiceConnections.single().onServiceDisconnected(ComponentName(PAKET, LAYANAN))
    idle()
    assertEquals(listOf("onVersiPerangkat {versi=}", "onSiap {siap=true}", "onSiap {siap=false}"), events)
    // After the disconnect the module counts as unconnected again, so mulai rejects.
    assertEquals("Layanan pemindai belum tersambung", rejection { modules.callAsync("Pemindai", "mulai").await() })
  }
}
