/*
 * Builds the activity's component the first time a context becomes available, and does nothing on
 * any later call.
 */
package effects

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import ru.brilador.ruanitype.MainActivity

/**
 * Hilt's injection step for the activity: once a context is available the activity's component is
 * built, once (MainActivity has no injected fields, so building it is the whole job).
 */
class OnCloseDialogsEventEffect(val activity: MainActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // The injected flag makes this a one-time step: a second callback finds it already true
        // and returns.
        if (!activity.injected) {
            activity.injected = true
            // The flag is set before generatedComponent runs, so the component is never built
            // twice even if this listener is called again.
            activity.generatedComponent()
        }
    }
}
