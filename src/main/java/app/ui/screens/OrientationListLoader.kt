/*
 * Frees the orientation and restores a stable layout. It then runs loadEntries on the IO
 * dispatcher and stores the list back on the caller's context.
 */
package app.ui.screens

import android.app.Activity
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun orientationListLoader(activity: Activity, listState: MutableState<List<String>>) {
    activity.requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
    activity.window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    )
    listState.value = withContext(Dispatchers.IO) { loadEntries() }

}
