/*
 * A one-argument callback whose behaviour is chosen by variant. Most variants cast the argument to
 * the type they expect, write it into the shared state and return Unit. Variant 17 instead builds
 * and returns a WebView, with a StateWebViewClient bound to the same state. An argument of the
 * wrong type for its variant throws ClassCastException.
 */
package app.pagescreen

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import model.SelectedOption
import web.StateWebViewClient

class StateUpdateLambda(val state: MutableState<Any?>, val variant: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (variant) {
            0, 2, 3, 4, 6, 8, 9, 10, 13, 16, 18, 20 -> {
                state.value = value as Boolean
                return Unit
            }
            1, 5, 7, 19, 21 -> {
                state.value = value as SelectedOption
                return Unit
            }
            11, 14 -> {
                state.value = value as String
                return Unit
            }
            12 -> {
                // Speech recognition result: take the best match
                val result = value as ActivityResult
                // -1 is Activity.RESULT_OK. On any other result code, or an empty match list, the
                // state is left unchanged.
                if (result.resultCode == -1) {
                    val matches = result.data?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    if (matches != null && !matches.isEmpty()) {
                        state.value = matches[0]!!
                    }
                }
                return Unit
            }
            15 -> {
                // The String is only cast and never stored. The state is reset to false.
                value as String
                state.value = false
                return Unit
            }
            17 -> {
                val context = value as Context
                val view = WebView(context)
                // -1 is MATCH_PARENT for both width and height.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                val settings = view.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true
                settings.setSupportMultipleWindows(true)
                view.webViewClient = StateWebViewClient(state, 1)
                return view
            }
            else -> {
                state.value = value as String
                return Unit
            }
        }
    }
}
