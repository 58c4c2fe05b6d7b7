/*
 * Drives the Pencetak module end to end under Robolectric, as the JS side would. installDevice is
 * given the printer's package, service name and the stub PrinterService; launchApp then yields the
 * module runtime, whose callSync and callAsync run the module's functions by name. Results are
 * read back from the stub's paper lines and settings, and events from the list that events()
 * collects. The second test covers a device without the printer and print jobs that get rejected.
 */
package id.braveria.pencetak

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import recieptservice.com.recieptservice.service.PrinterService

/**
 * Package and service class that installDevice registers for the stub printer; LAYANAN is the stub
 * PrinterService's own class name.
 */
private const val PAKET = "recieptservice.com.recieptservice"
private const val LAYANAN = "recieptservice.com.recieptservice.service.PrinterService"
private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR4nGP4zwAE/wEHAAH/4iOeWQAAAABJRU5ErkJggg=="

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PencetakTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * A new instance per test: "2.1.0" and true are what versiLayanan and adaMesinPindai must
   * report.
   */
  private val printer = PrinterService(app, "2.1.0", true)

  /**
   * A rejected async call makes the future's get throw ExecutionException wrapping the module's
   * exception, so the returned text is that exception's message, the text a JS rejection carries.
   */
  private fun rejection(call: () -> Any?) =
      assertThrows(ExecutionException::class.java) { call() }.cause!!.message

  @Test
  fun printsAReceiptThroughTheHost() {
    installDevice(PAKET, LAYANAN, printer)
    val modules = launchApp()
    // Subscribes before siapkan runs, so the onSiap event sent while getting ready is caught.
    val events = modules.events("Pencetak", "onSiap", "onKertas")

    assertEquals(true, modules.callSync("Pencetak", "tersedia"))
    assertEquals(true, modules.callAsync("Pencetak", "siapkan").await())
    assertEquals("2.1.0", modules.callAsync("Pencetak", "versiLayanan").await())
    assertEquals(true, modules.callAsync("Pencetak", "adaMesinPindai").await())
    val receipt =
        listOf(
            mapOf("jenis" to "pekat", "nilai" to 5),
            mapOf("jenis" to "tinggiBaris", "nilai" to 40),
            mapOf("jenis" to "teks", "isi" to "TOKO", "rata" to 1, "tebal" to true),
            mapOf("jenis" to "tabel", "kolom" to listOf("Kopi", "2", "10.000"), "bobot" to listOf(2, 1, 1), "rata" to listOf(0, 1, 2)),
            mapOf("jenis" to "baris", "jumlah" to 2),
            mapOf("jenis" to "qr", "isi" to "INV-1", "ukuran" to 6),
            mapOf("jenis" to "barcode", "isi" to "123456", "rata" to 0),
            mapOf("jenis" to "gambar", "base64" to PNG))
    assertEquals(true, modules.callAsync("Pencetak", "cetak", receipt).await())
    // Traced through the stub at 32 characters a line: TOKO centred gets 14 spaces each side; the
    // table widths are 32*2/4=16, 8 and 8, so "Kopi" is left with 12 spaces, "2" is centred (3
    // left, 4 right) and "10.000" is right (2 left); baris 2 gives two empty lines; the
    // 13-character QR text is centred (9 left, 10 right); the barcode is left-aligned, and its
    // 2x80 is not in the command; the image text is centred (10 left, 11 right).
    assertEquals(
        listOf(
            "              TOKO              ",
            "Kopi               2      10.000",
            "",
            "",
            "         [QR INV-1 6x]          ",
            "[BARCODE 123456 2x80]           ",
            "          [IMAGE 2x1]           "),
        printer.paper)
    // Settings outlive the job; bold is false even though TOKO was bold, so the module must switch
    // bold off again after that text.
    assertEquals(5, printer.darkness)
    assertEquals(40f, printer.lineHeight)
    assertFalse(printer.bold)

    // Each setPaper sends a broadcast; after idle() both must have reached JS as onKertas events,
    // in order, behind the earlier onSiap.
    printer.setPaper(false)
    printer.setPaper(true)
    idle()
    assertEquals(listOf("onSiap {siap=true}", "onKertas {ada=false}", "onKertas {ada=true}"), events)

    // putus must leave no service bound, and clearing the host must take the paper-ready receiver
    // away as well.
    modules.callAsync("Pencetak", "putus").await()
    assertEquals(0, shadowOf(app).boundServiceConnections.size)
    host().clear()
    assertFalse(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction("printer_paper_ready") })
  }

  @Test
  fun reportsWhatThePrinterCannotDo() {
    var modules = launchApp()
    // With no printer installed, tersedia is false and versiLayanan resolves to an empty string
    // instead of rejecting; only siapkan rejects.
    assertEquals(false, modules.callSync("Pencetak", "tersedia"))
    assertEquals("", modules.callAsync("Pencetak", "versiLayanan").await())
    assertEquals("Perangkat ini tidak memiliki printer bawaan", rejection { modules.callAsync("Pencetak", "siapkan").await() })
    // Clears the host so that the next launchApp starts a fresh runtime, which then sees the
    // printer installed below.
    host().clear()

    installDevice(PAKET, LAYANAN, printer)
    modules = launchApp()
    // Commands run in order and stop at the first unknown one: A is printed, x rejects the job,
    // and B is never reached.
    val unknown = listOf(mapOf("jenis" to "teks", "isi" to "A"), mapOf("jenis" to "x"), mapOf("jenis" to "teks", "isi" to "B"))
    assertEquals("Perintah cetak tidak dikenal: x", rejection { modules.callAsync("Pencetak", "cetak", unknown).await() })
    val unreadable = listOf(mapOf("jenis" to "gambar", "base64" to "AAAA"))
    // Data that does not decode to an image rejects the job without adding a line.
    assertEquals("Gambar tidak bisa dibaca", rejection { modules.callAsync("Pencetak", "cetak", unreadable).await() })
    // Only the A from the first job is on the paper: one character at left alignment, padded with
    // 31 spaces to the full 32.
    assertEquals(listOf("A" + " ".repeat(31)), printer.paper)
  }
}
