/*
 * Exposes an Expo module named "Pemindai" that binds to a scanner service in another installed
 * package and relays its results to JavaScript as events. The JS side calls tersedia to check that
 * the package is present and sambung to bind. The connection callback then stores the service
 * interface, registers penerima for scan results, and emits onSiap. After that, mulai and henti
 * start and stop scanning. The fields layanan and terikat hold the shared connection state, and
 * lepas releases it on putus or on module destruction.
 */
package id.braveria.pemindai

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Trace
import com.dawn.java.ScanCallback
import com.dawn.java.ScanInterface
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.AnyType
import expo.modules.kotlin.modules.AsyncFunctionDefinition
import expo.modules.kotlin.modules.LifecycleEvent
import expo.modules.kotlin.modules.LifecycleListener
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionBuilder
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.modules.SyncFunctionDefinition
import unnamed.TraceLabel
import unnamed.TypeCache

private const val PAKET = "com.dawn.java"
private const val LAYANAN = "com.dawn.java.ui.homePage.ScanService"

class PemindaiModule : Module() {

  /**
   * This is set only in onServiceConnected and cleared on disconnect or in lepas. While it is
   * null, mulai throws.
   */
  private var layanan: ScanInterface? = null
  /**
   * This becomes true once bindService succeeds, which stops sambung from binding a second time.
   */
  private var terikat = false

  private val penerima = object : ScanCallback.Stub() {
    override fun postScanResult(hasil: String?) {
      // Null or whitespace-only results are dropped. For example, "  ABC\n" is sent as kode "ABC".
      val teksPindai = hasil?.trim().orEmpty()
      if (teksPindai.isNotEmpty()) {
        sendEvent("onHasilPindai", mapOf("kode" to teksPindai))
      }
    }

    override fun hardwareVersion(versi: String?) {
      // A null version is sent as an empty string.
      sendEvent("onVersiPerangkat", mapOf("versi" to (versi ?: "")))
    }
  }

  private val sambungan = object : ServiceConnection {
    override fun onServiceConnected(nama: ComponentName?, binder: IBinder?) {
      layanan = ScanInterface.Stub.asInterface(binder)
      // siap is true when the callback registration call returns without throwing.
      val siap = runCatching {
        layanan?.setPostScanResult(penerima)
      }.isSuccess
      sendEvent(
          "onSiap",
          mapOf(
              "siap" to siap
          )
      )
    }

    override fun onServiceDisconnected(nama: ComponentName?) {
      // terikat stays true here, so sambung does not rebind. With BIND_AUTO_CREATE the system can
      // reconnect later and call onServiceConnected again.
      layanan = null
      sendEvent(
          "onSiap",
          mapOf(
              "siap" to false
          )
      )
    }
  }



  /**
   * This throws a CodedException when there is no React context. Binding, unbinding and the
   * package check all depend on it.
   */
  private val konteks: Context
    get() = appContext.reactContext ?: throw CodedException("Konteks aplikasi tidak tersedia")

  override fun definition(): ModuleDefinitionData {
    // The finally block ends the trace section even if building the definition throws.
    Trace.beginSection(
        TraceLabel.format("[ExpoModulesCore] " + (PemindaiModule::class.java.toString() + ".ModuleDefinition")))
    try {
      val builder = ModuleDefinitionBuilder(this, false)
      val asyncFunctions = builder.asyncFunctions
      builder.name = "Pemindai"

      builder.events("onHasilPindai", "onVersiPerangkat", "onSiap")

      // Return type descriptor, created once and cached per class.
      val types = TypeCache.types
      // The first definition creates the Any descriptor and stores it, and later definitions reuse
      // the cached one.
      var returnType = types[Any::class.java]
      if (returnType == null) {
        returnType = AnyType(Any::class)
        types[Any::class.java] = returnType
      }
      builder.syncFunctions["tersedia"] =
          SyncFunctionDefinition("tersedia", emptyArray<AnyType>(), returnType, { _: Array<Any?> ->
            adaLayanan()
          })

      // This rejects when the package is missing or bindService returns false. When already bound,
      // it returns true without binding again.
      asyncFunctions["sambung"] = AsyncFunctionDefinition("sambung", emptyArray<AnyType>(), { _: Array<Any?> ->
        if (!adaLayanan()) {
          throw CodedException("Perangkat ini tidak memiliki mesin pindai bawaan")
        }
        if (!terikat) {
          val intent = Intent().apply {
            component = ComponentName(PAKET, LAYANAN)
          }
          terikat = konteks.bindService(intent, sambungan, Context.BIND_AUTO_CREATE)
          if (!terikat) {
            throw CodedException("Gagal mengikat layanan pemindai perangkat")
          }
        }
        terikat
      }, 1)

      asyncFunctions["putus"] = AsyncFunctionDefinition("putus", emptyArray<AnyType>(), { _: Array<Any?> ->
        lepas()
      }, 1)

      asyncFunctions["mulai"] = AsyncFunctionDefinition("mulai", emptyArray<AnyType>(), { _: Array<Any?> ->
        layanan?.startScan() ?: throw CodedException("Layanan pemindai belum tersambung")
      }, 1)

      asyncFunctions["henti"] = AsyncFunctionDefinition("henti", emptyArray<AnyType>(), { _: Array<Any?> ->
        runCatching { layanan?.stoptScan() }
      }, 1)

      val event = LifecycleEvent.MODULE_DESTROY
      // Module destruction releases the binding, so the service connection does not outlive the
      // module.
      builder.eventListeners[event] = LifecycleListener(event) {
        lepas()
      }
      return builder.build()
    } finally {
      Trace.endSection()
    }
  }

  private fun lepas() {
    if (terikat) {
      // A failed unbind is ignored, and terikat is reset either way, which lets sambung bind
      // again.
      runCatching { konteks.unbindService(sambungan) }
      terikat = false
    }
    layanan = null
  }

  private fun adaLayanan(): Boolean =
      try {
        // Any exception counts as missing, including the package not being found or konteks
        // throwing because no context exists.
        konteks.packageManager.getPackageInfo(PAKET, 0)
        true
      } catch (e: Exception) {
        false
      }
}
