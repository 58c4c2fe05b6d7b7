/*
 * Pins the expected behaviour of DeviceHelper and the helpers around it under Robolectric, one
 * test per area. Static entry points are called on DeviceHelper and instance ones on its shared
 * DEFAULT_INSTANCE. Results are read back from returned objects or from ShadowLog entries under
 * the tag that each call writes to. Small fakes supply the inputs: Value for bridge values,
 * InfoMessage and BrokenMessage for message classes, and lambdas for loader registries and element
 * handlers.
 */
package unnamed

import android.graphics.ImageFormat
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import expo.modules.kotlin.exception.DynamicCastException
import java.io.InputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * One object serves both as the Dynamic and as the ReadableArray that asArray returns, so list
 * elements are read back through the same wrapped value. A wrong type surfaces as
 * ClassCastException from the casts, and a null value gives null from asString, asArray and asMap.
 */
private class Value(val value: Any?) : Dynamic, ReadableArray {
  private fun item(index: Int) = (value as List<*>)[index]
  /**
   * Takes any Number, so both Value(3) and Value(3.9) can be read as a double.
   */
  override fun asDouble() = (value as Number).toDouble()
  override fun asBoolean() = value as Boolean
  override fun asString() = value as String?
  override fun asArray() = if (value == null) null else this
  override fun asMap() = value as ReadableMap?
  override fun size() = (value as List<*>).size
  override fun getInt(index: Int) = (item(index) as Number).toInt()
  override fun getDouble(index: Int) = (item(index) as Number).toDouble()
  override fun getBoolean(index: Int) = item(index) as Boolean
}

/**
 * Only method 3 is answered, with a SchemaInfo; any other method number throws
 * UnsupportedOperationException.
 */
class InfoMessage : GeneratedMessageBase() {
  override fun invokeMethod(method: Int, argument: Any?): Any? =
      if (method == 3) object : SchemaInfo {} else throw UnsupportedOperationException()
}

/**
 * Every call throws, so getMessageInfo is expected to swallow the failure and return null (see
 * messageInfo).
 */
class BrokenMessage : LiteMessage() {
  override fun invokeMethod(method: Int, argument: Any?) = throw IllegalStateException("broken")
}

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
  private val helper = DeviceHelper.DEFAULT_INSTANCE

  @Test
  fun accessibilityRoles() {
    // An unknown role name gives null and logs the exact message under the ReactNative tag; the
    // newest entry is checked.
    assertEquals(AccessibilityRole.SPINBUTTON, DeviceHelper.roleFromName("SPINBUTTON"))
    assertNull(DeviceHelper.roleFromName("slider"))
    assertEquals("Invalid accessibility role value: slider", ShadowLog.getLogsForTag("ReactNative").last().msg)

    val view = View(RuntimeEnvironment.getApplication())
    view.setTag(R.id.accessibility_role, AccessibilityRole.LINK)
    assertEquals(AccessibilityRole.LINK, DeviceHelper.getAccessibilityRole(view))
    // A role tag set under accessibility_role_tag takes precedence over the plain role: SLIDER
    // maps to ADJUSTABLE and HEADING to HEADER, and DIALOG gives null even though LINK is still
    // set.
    view.setTag(R.id.accessibility_role_tag, ViewRoleTag.SLIDER)
    assertEquals(AccessibilityRole.ADJUSTABLE, DeviceHelper.getAccessibilityRole(view))
    view.setTag(R.id.accessibility_role_tag, ViewRoleTag.HEADING)
    assertEquals(AccessibilityRole.HEADER, DeviceHelper.getAccessibilityRole(view))
    view.setTag(R.id.accessibility_role_tag, ViewRoleTag.TOOLBAR)
    assertEquals(AccessibilityRole.TOOLBAR, DeviceHelper.getAccessibilityRole(view))
    view.setTag(R.id.accessibility_role_tag, ViewRoleTag.DIALOG)
    assertNull(DeviceHelper.getAccessibilityRole(view))

    val classes = mapOf(
        AccessibilityRole.NONE to "android.view.View", AccessibilityRole.BUTTON to "android.widget.Button",
        AccessibilityRole.SEARCH to "android.widget.EditText", AccessibilityRole.IMAGE to "android.widget.ImageView",
        AccessibilityRole.ADJUSTABLE to "android.widget.SeekBar", AccessibilityRole.CHECKBOX to "android.widget.CheckBox",
        AccessibilityRole.RADIO to "android.widget.RadioButton", AccessibilityRole.SPINBUTTON to "android.widget.SpinButton",
        AccessibilityRole.SWITCH to "android.widget.Switch", AccessibilityRole.LIST to "android.widget.AbsListView",
        AccessibilityRole.GRID to "android.widget.GridView", AccessibilityRole.ALERT to "android.view.View",
        AccessibilityRole.TOOLBAR to "android.view.View")
    // The role name is the failure message, so a mismatch names the entry; NONE, ALERT and TOOLBAR
    // all fall back to android.view.View.
    for ((role, name) in classes) assertEquals(role.name, name, DeviceHelper.getViewClassName(role))
  }

  @Test
  fun cameraResolution() {
    val max = Size(4000, 3000)
    val table = SizeTable(
        linkedMapOf(ImageFormat.JPEG to max), mapOf(ImageFormat.JPEG to Size(1280, 720)),
        mapOf(ImageFormat.JPEG to Size(1920, 1440)), Size(640, 480), Size(1920, 1080), Size(3840, 2160),
        mapOf(ImageFormat.JPEG to Size(8000, 6000)))
    // Defaults are stream 0 and no feature; only sizeType is compared.
    fun type(size: Size, stream: Int = 0, feature: CameraFeature? = null) =
        DeviceHelper.selectCameraResolution(ImageFormat.JPEG, size, table, stream, feature, null).sizeType

    // Expected for stream 1: 1280x720 is S720P_16_9; 1920x1080 fits within 1920x1440 but not
    // 1280x720, so it is S1440P_4_3; 4000x3000 exceeds both and is NOT_SUPPORT.
    assertEquals(SizeType.S720P_16_9, type(Size(1280, 720), 1))
    assertEquals(SizeType.S1440P_4_3, type(Size(1920, 1080), 1))
    assertEquals(SizeType.NOT_SUPPORT, type(max, 1))
    val combination = CameraFeature.FEATURE_COMBINATION_TABLE
    // Under the feature-combination table, 1920x1440 and the maximum size are still classified,
    // but 640x480, which is VGA without the feature, is NOT_SUPPORT.
    assertEquals(SizeType.S1440P_4_3, type(Size(1920, 1440), 0, combination))
    assertEquals(SizeType.MAXIMUM, type(max, 0, combination))
    assertEquals(SizeType.NOT_SUPPORT, type(Size(640, 480), 0, combination))
    assertEquals(SizeType.VGA, type(Size(640, 480)))
    assertEquals(SizeType.PREVIEW, type(Size(1280, 720)))
    assertEquals(SizeType.RECORD, type(Size(3840, 2160)))
    assertEquals(SizeType.MAXIMUM, type(max))
    // Stream 2 moves the same 4000x3000 size to ULTRA_MAXIMUM, and 9000x7000 is too large for
    // every size the table gives.
    assertEquals(SizeType.ULTRA_MAXIMUM, type(max, 2))
    assertEquals(SizeType.NOT_SUPPORT, type(Size(9000, 7000)))

    // PRIVATE has no entry in the table, yet the maximum size is still MAXIMUM; the category
    // follows the format.
    val resolution = DeviceHelper.selectCameraResolution(ImageFormat.PRIVATE, max, table, 0, null, null)
    assertEquals(CameraCategory.PRIV, resolution.category)
    assertEquals(SizeType.MAXIMUM, resolution.sizeType)
    // Default resolutions share the single DEFAULT_OPTIONS object rather than a copy.
    assertSame(CameraResolution.DEFAULT_OPTIONS, DeviceHelper.createDefaultResolution(CameraCategory.YUV, SizeType.VGA).options)
  }

  @Test
  fun logging() {
    // The tag gets an "unknown:" prefix, and the message is followed by a newline and the stack
    // trace, which begins with the exception's class and message.
    DeviceHelper.logWithException(Log.WARN, "Printer", "jammed", IllegalStateException("paper"))
    val logged = ShadowLog.getLogsForTag("unknown:Printer").single()
    assertTrue(logged.msg.startsWith("jammed\njava.lang.IllegalStateException: paper"))
    // The arguments come in a different order here: tag, then level, then message.
    DeviceHelper.logUnknownTag("Scanner", Log.INFO, "ready")
    assertEquals("ready", ShadowLog.getLogsForTag("unknown:Scanner").single().msg)
  }

  @Test
  fun conversions() {
    // The float is widened without rounding: 0.1f is exactly 0.10000000149011612 as a double, and
    // a delta of 0.0 demands that exact value.
    assertEquals(0.10000000149011612, (helper.toWritableArray(floatArrayOf(0.1f)) as ReadableArray).getDouble(0), 0.0)
    assertNull(helper.toWritableArray(null))
    val point = helper.toPointF(PointValue(1.5f, -2f), 7)
    assertEquals(listOf(1.5f, -2f), listOf(point.x, point.y))
    // A null value gives the shared ABSENT object, not a new instance.
    assertSame(AbsentOptional.ABSENT, DeviceHelper.optionalOf(null))
    assertEquals("x", (DeviceHelper.optionalOf("x") as PresentOptional).value)
    // The boundary is inclusive: 5 passes and 4 does not.
    assertTrue(DeviceHelper.isLevelAtLeastFive(5) && !DeviceHelper.isLevelAtLeastFive(4))
  }

  @Test
  fun schedulerConfig() {
    val windows = (helper.get() as SchedulerConfig).windows
    // Compares delta, maxAllowedDelay and flags of one priority's window as a list.
    fun window(priority: JobPriority) = windows.getValue(priority).let { listOf(it.delta, it.maxAllowedDelay, it.flags) }
    assertEquals(listOf(30000L, 86400000L, emptySet<JobFlag>()), window(JobPriority.DEFAULT))
    assertEquals(listOf(1000L, 86400000L, emptySet<JobFlag>()), window(JobPriority.HIGHEST))
    // VERY_LOW alone is expected to require both an unmetered network and an idle device.
    assertEquals(listOf(86400000L, 86400000L, setOf(JobFlag.NETWORK_UNMETERED, JobFlag.DEVICE_IDLE)), window(JobPriority.VERY_LOW))
  }

  @Test
  fun byteExtraction() {
    // Wraps the buffer in the holder, optional and payload chain that extractBytes reads from.
    fun extract(buffer: ByteBuffer) =
        helper.extractBytes({ MessageHolder(PresentOptional(ByteBufferPayload(buffer))) }, ExtractionOptions()).get() as ByteArray
    val source = byteArrayOf(1, 2, 3)
    val fromArray = extract(ByteBuffer.wrap(source))
    // Changing the source after extraction leaves the result unchanged, so extractBytes must
    // return a copy.
    source[0] = 9
    assertArrayEquals(byteArrayOf(1, 2, 3), fromArray)
    // wrap with length 3 sets the limit to 3, and position(2) is kept by asReadOnlyBuffer; the
    // expected 4, 5, 6 spans index 0 up to the limit, ignoring both the position and the fourth
    // byte.
    val readOnly = ByteBuffer.wrap(byteArrayOf(4, 5, 6, 7), 0, 3).position(2).asReadOnlyBuffer()
    assertArrayEquals(byteArrayOf(4, 5, 6), extract(readOnly as ByteBuffer))
  }

  @Test
  fun messageInfo() {
    assertTrue(helper.getMessageInfo(InfoMessage::class.java) is SchemaInfo)
    assertTrue(helper.isMessageType(InfoMessage::class.java))
    assertNull(helper.getMessageInfo(BrokenMessage::class.java))
    // String is not a message type, so it gets no info rather than an exception.
    assertNull(helper.getMessageInfo(String::class.java))
    assertEquals(false, helper.isMessageType(String::class.java))
  }

  @Test
  fun streamLoader() {
    // The registry checks that it is asked for a RemoteUrl to InputStream loader, and the loader
    // streams the URL's own characters back.
    val registry = LoaderRegistry { model, data ->
      assertEquals(listOf(RemoteUrl::class.java, InputStream::class.java), listOf(model, data))
      Loader { (it as RemoteUrl).url.byteInputStream() }
    }
    val stream = helper.createStreamLoader(registry).load("https://shop.example/logo.png") as InputStream
    // Reading back the URL text shows that the string given to load reached the loader wrapped as
    // a RemoteUrl.
    assertEquals("https://shop.example/logo.png", stream.reader().readText())
  }

  @Test
  fun typeConversion() {
    fun converter(kind: Int) = ExpectedTypeConverter(null, kind)
    // castValue expectations per kind: 0 returns the value as is, 5 rejects an Int with
    // ClassCastException, 11 passes anything through, and 14 keeps an IntArray.
    assertEquals(3, converter(0).castValue(3, null, false))
    assertThrows(ClassCastException::class.java) { converter(5).castValue(3, null, false) }
    assertEquals("any", converter(11).castValue("any", null, false))
    assertArrayEquals(intArrayOf(1), converter(14).castValue(intArrayOf(1), null, false) as IntArray)

    // Double.toInt truncates 3.9 to 3 and saturates 1e12 to Int.MAX_VALUE.
    assertEquals(3, converter(0).convertFromDynamic(Value(3.9), null, false))
    assertEquals(Int.MAX_VALUE, converter(0).convertFromDynamic(Value(1e12), null, false))
    assertEquals("a", converter(5).convertFromDynamic(Value("a"), null, false))
    val raw = Value(1)
    // Kind 8 hands back the Dynamic itself, unconverted.
    assertSame(raw, converter(8).convertFromDynamic(raw, null, false))
    assertArrayEquals(intArrayOf(1, 2), converter(14).convertFromDynamic(Value(listOf(1, 2)), null, false) as IntArray)
    // 5.7 becomes 5 in the LongArray; the fraction is dropped.
    assertArrayEquals(longArrayOf(5), converter(15).convertFromDynamic(Value(listOf(5.7)), null, false) as LongArray)
    assertArrayEquals(booleanArrayOf(true), converter(40).convertFromDynamic(Value(listOf(true)), null, false) as BooleanArray)
    // Null for a kind that needs a value is a DynamicCastException, while a present value of the
    // wrong shape for kind 12 is a TypeMismatchException.
    assertThrows(DynamicCastException::class.java) { converter(5).convertFromDynamic(Value(null), null, false) }
    assertThrows(DynamicCastException::class.java) { converter(17).convertFromDynamic(Value(null), null, false) }
    assertThrows(TypeMismatchException::class.java) { converter(12).convertFromDynamic(raw, null, false) }
  }

  @Test
  fun pooledTouchEvents() {
    val motion = MotionEvent.obtain(0L, 42L, MotionEvent.ACTION_DOWN, 1f, 2f, 0)
    val target = TouchTarget(11)
    // surfaceId comes from the target, viewTag from the second argument, and timestamp from the
    // MotionEvent's event time of 42.
    val first = TouchEventPool.obtainPooledEvent("topTouchStart", 5, target, motion, arrayListOf(target))
    assertEquals(listOf<Any>(11, 5, 42L, "topTouchStart"), listOf(first.surfaceId, first.viewTag, first.timestamp, first.name))
    // The pooled event holds its own copy of the MotionEvent, not the caller's, with the same
    // time.
    assertTrue(first.event !== motion && first.event.eventTime == 42L)
    first.count = 4
    // After release, the next obtain hands back the same object with count reset to 0, so state
    // from the last use does not leak.
    PooledMotionEvent.POOL.release(first)
    val reused = TouchEventPool.obtainPooledEvent("topTouchEnd", 6, target, motion, arrayListOf<Any>())
    assertSame(first, reused)
    assertEquals(0, reused.count)
    // With the pool emptied by the obtain above, a new object comes back.
    assertTrue(TouchEventPool.obtainPooledEvent("x", 1, target, motion, null) !== reused)
    // A null MotionEvent is rejected with NullPointerException.
    assertThrows(NullPointerException::class.java) { TouchEventPool.obtainPooledEvent("x", 1, target, null, null) }
  }

  @Test
  fun undeliveredElements() {
    val fail = IllegalStateException("closed")
    val throwing: (Any?) -> Unit = { throw fail }
    // If the handler succeeds, the earlier exception (here null) comes back unchanged.
    assertNull(UndeliveredElements.callSafely({ _: Any? -> }, "a", null))
    val wrapped = UndeliveredElements.callSafely(throwing, "a", null)
    assertSame(fail, wrapped.cause)
    assertEquals("Exception in undelivered element handler for a", wrapped.message)
    // When an earlier exception with a different cause exists, the new failure is added to it as
    // suppressed, and that same object is returned.
    val earlier = UndeliveredException("earlier", RuntimeException())
    assertSame(earlier, UndeliveredElements.callSafely(throwing, "b", earlier))
    assertSame(fail, earlier.suppressed.single())
    val sameCause = UndeliveredException("same", fail)
    // When the earlier exception already has this cause, the result still has it as its cause.
    assertSame(fail, UndeliveredElements.callSafely(throwing, "c", sameCause).cause)

    val handled = ArrayList<Throwable>()
    UndeliveredElements.callUndeliveredElement({ _: Any? -> }, "d") { handled += it }
    // The callback runs only when the handler throws, and it gets the wrapped exception; single()
    // proves the successful call reported nothing.
    UndeliveredElements.callUndeliveredElement(throwing, "e") { handled += it }
    assertSame(fail, handled.single().cause)
  }

  @Test
  fun rendezvousChannel() = runBlocking {
    val channel = ChannelDefaults.RENDEZVOUS_CHANNEL
    // A rendezvous channel has no buffer, so trySend fails while no receiver waits, and send
    // completes only once receive takes the element.
    assertTrue(channel.trySend("early").isFailure)
    val received = async { channel.receive() }
    channel.send("code")
    assertEquals("code", received.await())
  }

  @Test
  fun valueHolder() {
    val holder = ValueHolder.INSTANCE
    val chain = generateSequence(DescriptorBuilder.REGISTERED.single()) { it.nested }.toList()
    // REGISTERED holds one descriptor, whose nested chain has tags 3, 2, 1, all for
    // ProtoMessageType.
    assertEquals(listOf(3, 2, 1), chain.map { it.tag })
    assertTrue(chain.all { it.type == ProtoMessageType::class.java })
    // A null message with a real callback gives NullPointerException, but with a bad callback it
    // gives ClassCastException, and a bad message with a null callback does too; so the callback
    // cast comes before the message null check, and the message cast comes before the callback
    // null check.
    assertThrows(NullPointerException::class.java) { holder.accept(null, object : SerializerCallback {}) }
    assertThrows(ClassCastException::class.java) { holder.accept(null, "callback") }
    assertThrows(ClassCastException::class.java) { holder.accept("message", null) }
  }
}
