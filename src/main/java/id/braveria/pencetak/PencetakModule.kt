/*
 * Exposes the device's built-in receipt printer service to JavaScript as the Expo module
 * "Pencetak". Every printer call goes through pastikanTersambung, which binds to the
 * PrinterInterface service when not already bound and then waits up to six seconds on a latch
 * until onServiceConnected stores the binder. cetak runs a list of command maps in order through
 * jalankan, which reads each field leniently and falls back to defaults. A broadcast receiver
 * registered on create turns paper broadcasts into onKertas events, and lepas unbinds and clears
 * the shared connection state on putus or destroy.
 */
package id.braveria.pencetak

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.util.Base64

import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import recieptservice.com.recieptservice.PrinterInterface

private const val PAKET = "recieptservice.com.recieptservice"

private const val LAYANAN = "recieptservice.com.recieptservice.service.PrinterService"

/**
 * How long pastikanTersambung blocks waiting for onServiceConnected before failing with "not
 * responding".
 */
private const val TUNGGU_IKAT_DETIK = 6L

private const val KERTAS_HABIS = "printer_paper_not_ready"

private const val KERTAS_SIAP = "printer_paper_ready"

/**
 * Modul printer bawaan perangkat (Android):
 *  - Mengikat ke layanan printer milik perangkat (AIDL `PrinterInterface`).
 */
class PencetakModule : Module() {

  /**
   * Written by the connection callbacks and read by pastikanTersambung; null means not connected
   * yet or disconnected.
   */
  private var layanan: PrinterInterface? = null
  private var terikat = false
  /**
   * Latch of the most recent pastikanTersambung call; the connection callback counts it down to
   * wake that caller.
   */
  private var penungguIkat: CountDownLatch? = null
  private var penerimaKertas: BroadcastReceiver? = null

  private val sambungan = object : ServiceConnection {
    override fun onServiceConnected(nama: ComponentName?, binder: IBinder?) {
      layanan = PrinterInterface.Stub.asInterface(binder)
      // Releases the thread blocked in pastikanTersambung; layanan is assigned first so the woken
      // caller sees it.
      penungguIkat?.countDown()
      sendEvent("onSiap", mapOf("siap" to true))
    }

    override fun onServiceDisconnected(nama: ComponentName?) {
      layanan = null
      sendEvent("onSiap", mapOf("siap" to false))
    }
  }

  override fun definition() = ModuleDefinition {
    Name("Pencetak")

    Events("onSiap", "onKertas")

    Function("tersedia") { adaLayanan() }

    AsyncFunction("versiLayanan") {
      // Any failure, including no printer or a timeout, resolves to an empty string instead of
      // rejecting.
      try { pastikanTersambung().serviceVersion } catch (_: Throwable) { "" }
    }

    AsyncFunction("siapkan") {
      pastikanTersambung()
      true
    }

    AsyncFunction("cetak") { perintah: List<Map<String, Any?>> ->
      val p = pastikanTersambung()
      // Serialises concurrent cetak calls so their commands do not interleave. Alignment, text
      // size and darkness set by one item stay in effect for the following items.
      synchronized(this@PencetakModule) {
        for (item in perintah) jalankan(p, item)
      }
      true
    }

    AsyncFunction("adaMesinPindai") {
      try {
        pastikanTersambung().scannerStatus
      } catch (_: Throwable) {
        false
      }
    }

    AsyncFunction("putus") {
      lepas()
    }

    OnCreate {
      pasangPenerimaKertas()
    }

    OnDestroy {
      lepasPenerimaKertas()
      lepas()
    }
  }

  private val konteks: Context
    get() = appContext.reactContext
      ?: throw CodedException("Konteks aplikasi tidak tersedia")

  private fun adaLayanan(): Boolean {
    return try {
      konteks.packageManager.getPackageInfo(PAKET, 0)
      true
    } catch (_: Exception) {
      false
    }
  }

  internal fun pastikanTersambung(): PrinterInterface {
    // Fast path: an existing connection is reused without a package check or a wait.
    layanan?.let { return it }
    if (!adaLayanan()) {
      throw CodedException("Perangkat ini tidak memiliki printer bawaan")
    }

    // The latch is stored before binding, so a callback that arrives before await still releases
    // it.
    val penunggu = CountDownLatch(1)
    penungguIkat = penunggu

    // When already bound but layanan is null, no new bind is made; the call only waits on the
    // existing binding.
    if (!terikat) {
      val maksud = Intent().apply { component = ComponentName(PAKET, LAYANAN) }
      try {
        konteks.startService(maksud)
      } catch (_: Throwable) {
        // Gagal memulai layanan diabaikan; pengikatan tetap dicoba.
      }
      terikat = konteks.bindService(maksud, sambungan, Context.BIND_AUTO_CREATE)
      if (!terikat) throw CodedException("Gagal mengikat layanan printer")
    }

    // The await result is ignored; success depends only on whether layanan was set by the time the
    // wait ends.
    penunggu.await(TUNGGU_IKAT_DETIK, TimeUnit.SECONDS)
    return layanan ?: throw CodedException("Layanan printer tidak merespons")
  }

  private fun jalankan(p: PrinterInterface, perintah: Map<String, Any?>) {
    // A missing or unknown jenis throws and abandons the remaining items, while earlier items have
    // already been sent to the printer.
    when (val jenis = perintah["jenis"] as? String) {
      "teks" -> {
        p.setAlignment(angka(perintah["rata"], 0))
        p.setTextSize(pecahan(perintah["ukuran"], 24f))
        p.setTextBold(benar(perintah["tebal"], false))
        p.setTextDoubleWidth(benar(perintah["gandaLebar"], false))
        p.setTextDoubleHeight(benar(perintah["gandaTinggi"], false))
        p.printText("${teks(perintah["isi"])}\n")
        // Reset gaya di akhir agar perintah berikutnya tidak ikut tercetak tebal/besar.
        p.setTextBold(false)
        p.setTextDoubleWidth(false)
        p.setTextDoubleHeight(false)
      }

      "tabel" -> {
        // A non-list value counts as empty, and a table with no columns is skipped silently.
        val kolom = (perintah["kolom"] as? List<*> ?: emptyList<Any>()).map { teks(it) }.toTypedArray()
        val bobot = (perintah["bobot"] as? List<*> ?: emptyList<Any>()).map { angka(it, 1) }.toIntArray()
        val rata = (perintah["rata"] as? List<*> ?: emptyList<Any>()).map { angka(it, 0) }.toIntArray()
        if (kolom.isEmpty()) return

        // Bobot dan rata dilengkapi per kolom dengan nilai bawaan bila kurang.
        val bobotFinal = IntArray(kolom.size) { i -> bobot.getOrElse(i) { 1 } }
        val rataFinal = IntArray(kolom.size) { i -> rata.getOrElse(i) { 0 } }
        p.setTextSize(pecahan(perintah["ukuran"], 24f))
        p.printTableText(kolom, bobotFinal, rataFinal)
      }

      "baris" -> p.nextLine(angka(perintah["jumlah"], 1))
      "pekat" -> p.setDark(angka(perintah["nilai"], 3))
      "qr" -> {
        p.setAlignment(angka(perintah["rata"], 1))
        p.printQRCode(teks(perintah["isi"]), angka(perintah["ukuran"], 8), angka(perintah["koreksi"], 3))
      }
      "barcode" -> {
        p.setAlignment(angka(perintah["rata"], 1))
        p.printBarCode(teks(perintah["isi"]), angka(perintah["simbologi"], 8), angka(perintah["tinggi"], 80), angka(perintah["lebar"], 2))
      }
      "gambar" -> {
        // Base64.decode throws on malformed input, and a null bitmap from undecodable bytes
        // becomes a CodedException.
        val bytes = Base64.decode(teks(perintah["base64"]), Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
          ?: throw CodedException("Gambar tidak bisa dibaca")
        p.setAlignment(angka(perintah["rata"], 1))
        p.printBitmap(bitmap)
      }
      "tinggiBaris" -> p.setLineHeight(pecahan(perintah["nilai"], 32f))
      else -> throw CodedException("Perintah cetak tidak dikenal: $jenis")
    }
  }

  private fun teks(nilai: Any?) = nilai?.toString().orEmpty()
  /**
   * Examples: 3.9 becomes 3 (truncated), "12" becomes 12, and "12.5" or null falls back to bawaan.
   */
  private fun angka(nilai: Any?, bawaan: Int) = (nilai as? Number)?.toInt() ?: (nilai as? String)?.toIntOrNull() ?: bawaan
  private fun pecahan(nilai: Any?, bawaan: Float) = (nilai as? Number)?.toFloat() ?: (nilai as? String)?.toFloatOrNull() ?: bawaan
  /**
   * Only a real Boolean counts; the string "true" yields bawaan.
   */
  private fun benar(nilai: Any?, bawaan: Boolean) = nilai as? Boolean ?: bawaan

  private fun pasangPenerimaKertas() {
    // Guards against registering a second receiver if OnCreate runs again.
    if (penerimaKertas != null) return
    val penerima = object : BroadcastReceiver() {
      override fun onReceive(ctx: Context?, maksud: Intent?) {
        // Any action other than KERTAS_SIAP, in practice KERTAS_HABIS, reports ada as false.
        sendEvent("onKertas", mapOf("ada" to (maksud?.action == KERTAS_SIAP)))
      }
    }
    val saring = IntentFilter().apply {
      addAction(KERTAS_HABIS)
      addAction(KERTAS_SIAP)
    }
    try {
      // Android 13+ memakai flag ekspor eksplisit saat mendaftarkan penerima.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        konteks.registerReceiver(penerima, saring, Context.RECEIVER_EXPORTED)
      } else {
        @Suppress("UnspecifiedRegisterReceiverFlag")
        konteks.registerReceiver(penerima, saring)
      }
      // Stored only after a successful registration, so lepasPenerimaKertas never unregisters a
      // receiver that was never registered.
      penerimaKertas = penerima
    } catch (_: Throwable) {
      // Kegagalan pendaftaran diabaikan; status kertas opsional.
    }
  }

  private fun lepasPenerimaKertas() {
    penerimaKertas?.let { try { konteks.unregisterReceiver(it) } catch (_: Throwable) {} }
    penerimaKertas = null
  }

  private fun lepas() {
    // Unbinds only when a bind succeeded; layanan and the latch are cleared either way, so the
    // next call binds anew.
    if (terikat) {
      try { konteks.unbindService(sambungan) } catch (_: Throwable) {}
      terikat = false
    }
    layanan = null
    penungguIkat = null
  }
}
