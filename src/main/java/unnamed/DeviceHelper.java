/*
 * Collects static helpers and one set of interface implementations shared by six instances. The
 * static methods map accessibility roles between names, view tags and Android class names. They
 * also classify a camera output size into a resolution type by comparing its pixel area with a
 * per-camera size table, and print log lines under an "unknown:" tag prefix. The instance methods
 * between them answer the implemented interfaces: converting float arrays for the React Native
 * bridge, building a scheduler configuration, copying message bytes out of a buffer, looking up
 * schema info for lite messages and building a stream loader. No instance method reads or writes a
 * field, so the six instances behave alike.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Log;
import android.util.Size;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;

import java.io.File;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public final class DeviceHelper implements ResultListener, PointConverter, SchemaInfoFactory, UndeliveredPolicy, ConfigProvider, ByteArrayProvider, ResolutionPolicy, LoaderFactory {
    /**
     * Six distinct instances of the same stateless class; callers choose one by field name, and
     * all six behave identically.
     */
    public static final DeviceHelper DEFAULT_INSTANCE = new DeviceHelper();
    public static final DeviceHelper ALT_INSTANCE = new DeviceHelper();
    public static final DeviceHelper PRIORITY_INSTANCE = new DeviceHelper();
    public static final DeviceHelper FLAGS_INSTANCE = new DeviceHelper();
    public static final DeviceHelper RESULT_INSTANCE = new DeviceHelper();
    public static final DeviceHelper FALLBACK_INSTANCE = new DeviceHelper();

    public static CameraResolution createResolution(CameraCategory category, SizeType sizeType, ResolutionOptions options) {
        return new CameraResolution(category, sizeType, options);
    }

    /**
     * Same as createResolution but always with the resolution type's DEFAULT_OPTIONS.
     */
    public static CameraResolution createDefaultResolution(CameraCategory category, SizeType sizeType) {
        return createResolution(category, sizeType, CameraResolution.DEFAULT_OPTIONS);
    }

    /**
     * A null input returns the single shared ABSENT value, so absent results can be compared by
     * identity; any other value gets a new wrapper.
     */
    public static OptionalResult optionalOf(Object obj) {
        return obj != null ? new PresentOptional(obj) : AbsentOptional.ABSENT;
    }

    /**
     * Linear, case-sensitive scan of every role comparing name(), so "button" does not match
     * BUTTON. With no match it logs a warning and returns null; a null name matches nothing and
     * then fails in concat with a NullPointerException.
     */
    public static AccessibilityRole roleFromName(String roleName) {
        ValueArray entries = AccessibilityRole.VALUES;
        ValueIterator it = new ValueIterator(0, entries);
        while (it.hasNext()) {
            AccessibilityRole accessibilityRole = (AccessibilityRole) it.next();
            if (accessibilityRole.name().equals(roleName)) {
                return accessibilityRole;
            }
        }
        Logs.warn("Invalid accessibility role value: ".concat(roleName));
        return null;
    }

    /**
     * A ViewRoleTag stored under accessibility_role_tag takes precedence and is mapped by ordinal,
     * for example ordinal 5 gives BUTTON and ordinal 0 gives ALERT. A tag whose ordinal is not
     * listed yields null, not the fallback. Only when no such tag is set is the role read from the
     * accessibility_role tag.
     */
    public static AccessibilityRole getAccessibilityRole(View view) {
        ViewRoleTag viewRoleTag = (ViewRoleTag) view.getTag(R.id.accessibility_role_tag);
        if (viewRoleTag != null) {
            switch (viewRoleTag.ordinal()) {
                case 0:
                    return AccessibilityRole.ALERT;
                case 5:
                    return AccessibilityRole.BUTTON;
                case 7:
                    return AccessibilityRole.CHECKBOX;
                case 9:
                    return AccessibilityRole.COMBOBOX;
                case 19:
                    return AccessibilityRole.GRID;
                case 21:
                    return AccessibilityRole.HEADER;
                case 22:
                    return AccessibilityRole.IMAGE;
                case 23:
                    return AccessibilityRole.LINK;
                case 24:
                    return AccessibilityRole.LIST;
                case 30:
                    return AccessibilityRole.MENU;
                case 31:
                    return AccessibilityRole.MENUBAR;
                case 32:
                    return AccessibilityRole.MENUITEM;
                case 35:
                    return AccessibilityRole.NONE;
                case 39:
                    return AccessibilityRole.PROGRESSBAR;
                case 40:
                    return AccessibilityRole.RADIO;
                case 41:
                    return AccessibilityRole.RADIOGROUP;
                case 46:
                    return AccessibilityRole.SCROLLBAR;
                case 47:
                    return AccessibilityRole.SEARCH;
                case 49:
                    return AccessibilityRole.ADJUSTABLE;
                case 50:
                    return AccessibilityRole.SPINBUTTON;
                case 52:
                    return AccessibilityRole.SUMMARY;
                case 53:
                    return AccessibilityRole.SWITCH;
                case 54:
                    return AccessibilityRole.TAB;
                case 56:
                    return AccessibilityRole.TABLIST;
                case 59:
                    return AccessibilityRole.TIMER;
                case 60:
                    return AccessibilityRole.TOOLBAR;
                default:
                    return null;
            }
        }
        // Fallback path: the view's accessibility_role tag is cast directly, so a missing tag
        // returns null.
        return (AccessibilityRole) view.getTag(R.id.accessibility_role);
    }

    /**
     * Picks the Android class name reported for a role, keyed by the role's ordinal; many ordinals
     * share plain android.view.View. An ordinal outside the listed cases reaches Assertions.fail
     * and then returns null.
     */
    public static String getViewClassName(AccessibilityRole role) {
        switch (role.ordinal()) {
            case 0:
            case 4:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 25:
            case 26:
            case 27:
            case 28:
            case 39:
                return "android.view.View";
            case 1:
                return "android.widget.Button";
            case 2:
                return "android.widget.Spinner";
            case 3:
                return "android.widget.ToggleButton";
            case 5:
                return "android.widget.EditText";
            case 6:
                return "android.widget.ImageView";
            case 7:
                return "android.widget.ImageButton";
            case 8:
                return "android.inputmethodservice.Keyboard$Key";
            case 9:
                return "android.widget.TextView";
            case 10:
                return "android.widget.SeekBar";
            case 14:
                return "android.widget.CheckBox";
            case 20:
                return "android.widget.RadioButton";
            case 23:
                return "android.widget.SpinButton";
            case 24:
                return "android.widget.Switch";
            case 29:
                return "android.widget.AbsListView";
            case 30:
                return "android.widget.GridView";
            case 31:
                return "androidx.viewpager.widget.ViewPager";
            case 32:
                return "android.widget.ScrollView";
            case 33:
                return "android.widget.HorizontalScrollView";
            case 34:
                return "android.view.ViewGroup";
            case 35:
                return "android.webkit.WebView";
            case 36:
                return "androidx.drawerlayout.widget.DrawerLayout";
            case 37:
                return "android.widget.SlidingDrawer";
            case 38:
                return "com.android.internal.view.menu.IconMenuView";
            default:
                Assertions.fail();
                return null;
        }
    }

    /**
     * True for 5 and every larger value, so 4 gives false and 5 gives true.
     */
    public static boolean isLevelAtLeastFive(int level) {
        return 5 <= level;
    }

    /**
     * The printed message is the text, a newline, then the throwable's stack trace, or nothing
     * after the newline when throwable is null. The tag is built by Tags.format with the
     * "unknown:" prefix.
     */
    public static void logWithException(int priority, String tag, String messageText, Throwable throwable) {
        Log.println(priority, Tags.format("unknown:", tag),
                new StringBuilder().append(messageText).append('\n')
                        .append(throwable == null ? "" : Log.getStackTraceString(throwable)).toString());
    }

    /**
     * Unlike logWithException, the tag here is plain concatenation, so tag "cam" prints as
     * "unknown:cam".
     */
    public static void logUnknownTag(String tag, int priority, String messageText) {
        Log.println(priority, "unknown:" + tag, messageText);
    }

    /**
     * Classifies a stream size for one camera. An unmapped camera id falls back to category PRIV,
     * and sizeType stays NOT_SUPPORT when no branch matches. Stream type 1 only checks the 720 and
     * 1440 limits. The combination-table feature needs an exact size match. Every other case
     * climbs area thresholds VGA, PREVIEW, RECORD, MAXIMUM, then ULTRA_MAXIMUM. For example,
     * 1920x1080 gives area 2073600; with previewSize 1920x1080 and a smaller VGA size, the result
     * is PREVIEW.
     */
    public static CameraResolution selectCameraResolution(int cameraId, Size size, SizeTable sizeTable, int streamType, CameraFeature feature, ResolutionOptions options) {
        LinkedHashMap cameraIdToSize = sizeTable.sizesById;
        CameraCategory category = (CameraCategory) CameraResolution.CATEGORY_BY_ID.get(cameraId);
        if (category == null) {
            category = CameraCategory.PRIV;
        }
        SizeType sizeType = SizeType.NOT_SUPPORT;
        int width = size.getWidth();
        // Comparisons use pixel area, not width and height separately, so a tall narrow size can
        // match a type whose box it does not fit.
        int area = size.getHeight() * width;
        if (streamType == 1) {
            if (area <= SizeUtils.area((Size) sizeTable.sizes720.get(cameraId))) {
                sizeType = SizeType.S720P_16_9;
            } else if (area <= SizeUtils.area((Size) sizeTable.sizes1440.get(cameraId))) {
                sizeType = SizeType.S1440P_4_3;
            }
        } else if (feature == CameraFeature.FEATURE_COMBINATION_TABLE) {
            Size maximumSize = (Size) cameraIdToSize.get(cameraId);
            for (SizeType candidate : CameraResolution.SIZE_TYPES) {
                if (size.equals(candidate.size)) {
                    sizeType = candidate;
                    break;
                }
            }
            if (sizeType == SizeType.NOT_SUPPORT && size.equals(maximumSize)) {
                sizeType = SizeType.MAXIMUM;
            }
        } else if (area <= SizeUtils.area(sizeTable.vgaSize)) {
            sizeType = SizeType.VGA;
        } else {
            Size previewSize = sizeTable.previewSize;
            if (area <= previewSize.getHeight() * previewSize.getWidth()) {
                sizeType = SizeType.PREVIEW;
            } else {
                Size recordSize = sizeTable.recordSize;
                if (area <= recordSize.getHeight() * recordSize.getWidth()) {
                    sizeType = SizeType.RECORD;
                } else {
                    Size maximumSize = (Size) cameraIdToSize.get(cameraId);
                    Size ultraSize = (Size) sizeTable.ultraSizesById.get(cameraId);
                    // A missing maximum entry counts as fitting, so MAXIMUM is chosen unless
                    // stream type is 2. Stream type 2, or an area above the maximum, falls through
                    // to the ultra size check.
                    if ((maximumSize == null || area <= maximumSize.getHeight() * maximumSize.getWidth()) && streamType != 2) {
                        sizeType = SizeType.MAXIMUM;
                    } else if (ultraSize != null && area <= ultraSize.getHeight() * ultraSize.getWidth()) {
                        sizeType = SizeType.ULTRA_MAXIMUM;
                    }
                }
            }
        }
        return createResolution(category, sizeType, options);
    }

    /**
     * A null array stays null. Otherwise each float is widened to double and pushed in order, so
     * {1.5f, 2f} becomes a bridge array [1.5, 2.0] and an empty array gives an empty bridge array.
     */
    @Override
    public Object toWritableArray(Object obj) {
        float[] values = (float[]) obj;
        if (values == null) {
            return null;
        }
        WritableArray array = Arguments.createArray();
        int length = values.length;
        int i = 0;
        while (i < length) {
            float f = values[i];
            i++;
            array.pushDouble(f);
        }
        return array;
    }

    @Override
    public PointF toPointF(PointValue pointValue, int index) {
        return new PointF(pointValue.x, pointValue.y);
    }

    @Override
    public File createFile(FileRequest fileRequest) {
        return null;
    }

    @Override
    public void onFileResult(FileRequest fileRequest, FileResult fileResult) {
    }

    @Override
    public Object get() {
        TimeSource timeSource = new TimeSource(21);
        HashMap priorityMap = new HashMap<>();
        Set flags = Collections.EMPTY_SET;
        if (flags != null) {
            PolicyWindow defaultWindow = new PolicyWindow(30000L, 86400000L, flags);
            priorityMap.put(JobPriority.DEFAULT, defaultWindow);
            if (flags != null) {
                PolicyWindow highestWindow = new PolicyWindow(1000L, 86400000L, flags);
                priorityMap.put(JobPriority.HIGHEST, highestWindow);
                if (flags != null) {
                    JobFlag[] jobFlags = {JobFlag.NETWORK_UNMETERED, JobFlag.DEVICE_IDLE};
                    // The flag set is wrapped unmodifiable so the VERY_LOW window cannot have its
                    // conditions changed later.
                    Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(jobFlags)));
                    if (veryLowFlags != null) {
                        PolicyWindow veryLowWindow = new PolicyWindow(86400000L, 86400000L, veryLowFlags);
                        priorityMap.put(JobPriority.VERY_LOW, veryLowWindow);
                        // Counts keys rather than checking each priority, so any priority added to
                        // JobPriority without a window here makes this check fail.
                        if (priorityMap.keySet().size() >= JobPriority.values().length) {
                            return new SchedulerConfig(timeSource, priorityMap);
                        }
                        Diagnostics.fail("Not all priorities have been configured");
                        return null;
                    }
                    Assertions.failNull("Null flags");
                    return null;
                }
                Assertions.failNull("Null flags");
                return null;
            }
            Assertions.failNull("Null flags");
            return null;
        }
        Assertions.failNull("Null flags");
        return null;
    }

    @Override
    public ArgumentType getReturnType() {
        return ArgumentType.FLOAT_ARRAY;
    }

    @Override
    public BufferSource extractBytes(BufferSource rawBytes, ExtractionOptions options) {
        ByteBuffer buffer = ((ByteBufferPayload) ((MessageHolder) rawBytes.get()).wrapper.value).buffer.data.asReadOnlyBuffer();
        ArrayView slice;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            slice = new ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            slice = null;
        }
        byte[] data;
        if (slice != null && slice.offset == 0 && slice.limit == slice.array.length) {
            data = buffer.array();
        } else {
            ByteBuffer copy = buffer.asReadOnlyBuffer();
            // Sized by limit and read from position 0, so the copy ignores the buffer's current
            // position and takes everything before the limit.
            data = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(data);
        }
        return new ByteArrayValue(data);
    }

    public void noOp() {
    }

    @Override
    public SchemaInfo getMessageInfo(Class messageType) {
        if (LiteMessage.class.isAssignableFrom(messageType)) {
            try {
                return (SchemaInfo) LiteMessage.defaultInstanceOf(messageType.asSubclass(LiteMessage.class)).invokeMethod(3, null);
            } catch (Exception e) {
                Diagnostics.error("Unable to get message info for ".concat(messageType.getName()), e);
                return null;
            }
        }
        Logs.warn("Unsupported message type: ".concat(messageType.getName()));
        return null;
    }

    @Override
    public Loader createStreamLoader(LoaderRegistry loaderRegistry) {
        return new DelegatingLoader(loaderRegistry.build(RemoteUrl.class, InputStream.class), 1);
    }

    @Override
    public boolean isMessageType(Class messageType) {
        return LiteMessage.class.isAssignableFrom(messageType);
    }
}
