/*
 * Robolectric tests of the app's start-up and activity. onCreate must set the release channel, the
 * native library mapping, the default feature flags, the start-up flag, the edge-to-edge flag and
 * an empty listener list. The activity must bring up both device modules and register a receiver
 * for paper broadcasts. Configuration changes must reuse the cached listener list, and back
 * presses must differ on Android 11 and below. The tests share static state, so each one resets
 * the statics it checks before acting.
 */
package id.braveria.mobile

import android.content.res.Configuration
import android.os.Build
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.isEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader
import id.braveria.pemindai.PemindaiModule
import id.braveria.pencetak.PencetakModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.CachedModules
import unnamed.DefaultFlags
import unnamed.ReleaseChannel
import unnamed.ReleaseConfig
import unnamed.Startup

@RunWith(RobolectricTestRunner::class)
class AppTest {
  /**
   * The cast requires the application Robolectric builds to be MainApplication.
   */
  private val app = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun startRunsEveryStepAndCreatesBothModules() {
    // Clearing the statics first makes the checks below prove that onCreate set them, not an
    // earlier test.
    ReleaseConfig.channel = null
    CachedModules.listeners = null
    app.onCreate()
    assertEquals(ReleaseChannel.STABLE, ReleaseConfig.channel)
    // assertSame requires the mapping to be that exact object, not an equal copy.
    assertSame(OpenSourceMergedSoMapping, SoLoader.mapping)
    assertEquals(0, (ReactNativeFeatureFlagsCxxInterop.provider as DefaultFlags).variant)
    assertTrue(Startup.isInitialized())
    assertTrue(isEdgeToEdgeFeatureFlagOn)
    assertEquals(emptyList<Any>(), CachedModules.listeners)

    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // callGetThemeResId reads the theme resource the activity was given.
    assertEquals(R.style.AppTheme, shadowOf(activity).callGetThemeResId())
    val modules = host().appContext!!
    assertTrue(modules.module("Pemindai") is PemindaiModule)
    assertTrue(modules.module("Pencetak") is PencetakModule)
    // Some receiver registered on the application must accept the printer_paper_ready action.
    assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction("printer_paper_ready") })
  }

  @Test
  fun configurationChangeReusesTheCachedListenerList() {
    CachedModules.listeners = null
    app.onConfigurationChanged(Configuration())
    val cached = CachedModules.listeners
    assertNotNull(cached)
    app.onConfigurationChanged(Configuration())
    // The same instance after a second change shows the list was reused, not built again.
    assertSame(cached, CachedModules.listeners)

    // A non-empty cached list holds a listener the app does not expect, so the change must throw;
    // the list is reset afterwards so later tests start clean.
    CachedModules.listeners = mutableListOf<Any>("listener")
    assertThrows(IllegalStateException::class.java) { app.onConfigurationChanged(Configuration()) }
    CachedModules.listeners = null
  }

  @Test
  fun backFinishesOnLaterAndroidAndMovesTheTaskBackOnElevenAndBelow() {
    val later = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    later.onBackPressed()
    assertTrue(later.isFinishing)

    val sdk = Build.VERSION.SDK_INT
    // SDK_INT is a static final field, so it is set by reflection to R, which is Android 11;
    // finally restores the real level for the other tests.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    try {
      val eleven = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      eleven.onBackPressed()
      // On Android 11 and below, back must leave the activity alive rather than finish it.
      assertFalse(eleven.isFinishing)
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
    }
  }
}
