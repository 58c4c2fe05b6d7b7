/*
 * Opens the main screen with AppTheme and no restored state, and changes back handling on older
 * Android versions.
 */
package id.braveria.mobile

import android.os.Build
import android.os.Bundle
import unnamed.BaseActivity

class MainActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    setTheme(R.style.AppTheme);
    super.onCreate(null)
  }

  override fun invokeDefaultBackPressed() {
    // On API 30 and below, back sends the task to the background, and default handling runs only
    // if that move fails.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        super.invokeDefaultBackPressed()
      }

      return
    }
    super.invokeDefaultBackPressed()
  }
}
