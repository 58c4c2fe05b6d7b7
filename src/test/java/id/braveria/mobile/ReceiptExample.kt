/*
 * A runnable walk-through that installs a printer service and a scanner service, launches the app,
 * and prints every event both modules emit. It then prepares the printer, prints a receipt,
 * connects and starts the scanner, and finally prints the paper lines that the printer service
 * recorded.
 */
package id.braveria.mobile

import com.dawn.java.ui.homePage.ScanService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import recieptservice.com.recieptservice.service.PrinterService

/** The README's start: the app on a device with both stand-ins, driven as its JS side would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiptExample {
  @Test
  fun run() {
    val printer = PrinterService(RuntimeEnvironment.getApplication(), "1.0", true)
    // heldCode is the code the scanner gives once scanning starts, as PemindaiTest shows with
    // onHasilPindai.
    val scanner = ScanService("SCAN-1").apply { heldCode = "8991234567890" }
    // The package and service names must be the ones the modules bind to; PemindaiTest shows that
    // sambung rejects when no such package exists.
    installDevice("recieptservice.com.recieptservice", "recieptservice.com.recieptservice.service.PrinterService", printer)
    installDevice("com.dawn.java", "com.dawn.java.ui.homePage.ScanService", scanner)
    val modules = launchApp()
    for (module in listOf("Pencetak", "Pemindai")) {
      for (event in listOf("onSiap", "onKertas", "onVersiPerangkat", "onHasilPindai")) {
        // Printing module, event and body for every event makes the output show the order in which
        // the modules report.
        modules.addListener(module, event) { println("$module $event $it") }
      }
    }

    // Each call is awaited before the next one starts, so the output follows the call order.
    modules.callAsync("Pencetak", "siapkan").await()
    // Each receipt line is a map keyed by jenis: teks lines carry isi with rata and tebal, tabel
    // rows carry three kolom texts with bobot 2, 1, 1 and rata 0, 1, 2, baris carries jumlah, and
    // qr carries isi.
    val receipt =
        listOf(
            mapOf("jenis" to "teks", "isi" to "TOKO BRAVERIA", "rata" to 1, "tebal" to true),
            mapOf("jenis" to "tabel", "kolom" to listOf("Kopi susu", "2", "36.000"), "bobot" to listOf(2, 1, 1), "rata" to listOf(0, 1, 2)),
            mapOf("jenis" to "tabel", "kolom" to listOf("TOTAL", "", "36.000"), "bobot" to listOf(2, 1, 1), "rata" to listOf(0, 1, 2)),
            mapOf("jenis" to "baris", "jumlah" to 1),
            mapOf("jenis" to "qr", "isi" to "INV-0001"),
            mapOf("jenis" to "teks", "isi" to "Terima kasih", "rata" to 1))
    modules.callAsync("Pencetak", "cetak", receipt).await()
    modules.callAsync("Pemindai", "sambung").await()
    modules.callAsync("Pemindai", "mulai").await()

    println("Paper:")
    // The bars mark the edges of each recorded line, so leading and trailing spaces show.
    printer.paper.forEach { println("|$it|") }
  }
}
