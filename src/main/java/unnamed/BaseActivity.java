/*
 * Activity base that starts the application's React Native host when it is created and routes back
 * presses through a hook subclasses can reach.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactApplication;

/** The activity base: starts the React host that its application hands it. */
public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ReactApplication) getApplication()).getReactNativeHost().start();
    }

    @Override
    public void onBackPressed() {
        invokeDefaultBackPressed();
    }

    /**
     * Subclasses that override onBackPressed call this to get Activity's default back handling.
     */
    public void invokeDefaultBackPressed() {
        super.onBackPressed();
    }
}
