// Stand-in for the device's built-in receipt printer service: it lays what it is sent onto a paper
// roll of text lines that can be read back, keeps its print settings, and broadcasts when the paper
// runs out or is loaded.
package recieptservice.com.recieptservice.service

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import recieptservice.com.recieptservice.PrinterInterface

class PrinterService(
    private val context: Context,
    private val version: String,
    private val hasScanner: Boolean
) : PrinterInterface.Stub() {
  /** Characters on one line at normal width. */
  val lineWidth = 32

  private val lines = ArrayList<String>()
  private val pending = StringBuilder()
  var alignment = 0
    private set
  var textSize = 24f
    private set
  var bold = false
    private set
  var doubleWidth = false
    private set
  var doubleHeight = false
    private set
  var darkness = 0
    private set
  var lineHeight = 0f
    private set

  /** The lines printed so far. */
  val paper: List<String>
    @Synchronized get() = ArrayList(lines)

  /** Takes the paper out or loads it, and broadcasts which, as the device does. */
  fun setPaper(present: Boolean) {
    context.sendBroadcast(Intent(if (present) "printer_paper_ready" else "printer_paper_not_ready"))
  }

  override fun getServiceVersion() = version

  override fun getScannerStatus() = hasScanner

  override fun setAlignment(alignment: Int) {
    this.alignment = alignment
  }

  override fun setTextSize(size: Float) {
    textSize = size
  }

  override fun setTextBold(bold: Boolean) {
    this.bold = bold
  }

  override fun setTextDoubleWidth(doubleWidth: Boolean) {
    this.doubleWidth = doubleWidth
  }

  override fun setTextDoubleHeight(doubleHeight: Boolean) {
    this.doubleHeight = doubleHeight
  }

  @Synchronized
  override fun printText(text: String) {
    val width = if (doubleWidth) lineWidth / 2 else lineWidth
    for (c in text) {
      if (c == '\n') {
        feed(width)
      } else {
        pending.append(c)
        if (pending.length == width) feed(width)
      }
    }
  }

  @Synchronized
  override fun printTableText(columns: Array<String>, weights: IntArray, alignments: IntArray) {
    val total = weights.sum()
    lines +=
        columns.indices.joinToString("") { i ->
          val width = lineWidth * weights[i] / total
          align(columns[i].take(width), width, alignments[i])
        }
  }

  @Synchronized
  override fun nextLine(count: Int) {
    repeat(count) { lines += "" }
  }

  override fun setDark(darkness: Int) {
    this.darkness = darkness
  }

  @Synchronized
  override fun printQRCode(data: String, moduleSize: Int, errorLevel: Int) {
    lines += align("[QR $data ${moduleSize}x]", lineWidth, alignment)
  }

  @Synchronized
  override fun printBarCode(data: String, symbology: Int, height: Int, width: Int) {
    lines += align("[BARCODE $data ${width}x$height]", lineWidth, alignment)
  }

  @Synchronized
  override fun printBitmap(bitmap: Bitmap) {
    lines += align("[IMAGE ${bitmap.width}x${bitmap.height}]", lineWidth, alignment)
  }

  override fun setLineHeight(height: Float) {
    lineHeight = height
  }

  private fun feed(width: Int) {
    lines += align(pending.toString(), width, alignment)
    pending.clear()
  }

  /** Pads text to width: 0 to the left, 1 centred, 2 to the right. */
  private fun align(text: String, width: Int, alignment: Int): String {
    val space = (width - text.length).coerceAtLeast(0)
    val left = when (alignment) {
      1 -> space / 2
      2 -> space
      else -> 0
    }
    return " ".repeat(left) + text + " ".repeat(space - left)
  }
}
