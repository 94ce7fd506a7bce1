/*
 * Switches the activity into immersive full-screen mode by hiding the action bar and system bars,
 * making bar colors transparent and keeping the screen awake.
 */
package hub.actions

import android.app.Activity
import android.view.WindowManager
import app.state.MutableState

class FullscreenEnabler(
    private val activity: Activity,
    private val fullscreenState: MutableState<Boolean?>
) {
    fun enable() {
        activity.actionBar?.hide()

        activity.window.decorView.apply {
            systemUiVisibility =
                android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or
                        android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        // With IMMERSIVE_STICKY, a swipe shows the bars only briefly and they then
                        // hide again.
                        android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
        activity.window.navigationBarColor = android.graphics.Color.TRANSPARENT

        // Landscape is forced only when the shared state holds true, so null or false leaves the
        // orientation request unchanged.
        if (fullscreenState.value == true) {
            activity.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
