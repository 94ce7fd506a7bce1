/*
 * Wraps one MutableState as a single-argument function whose behavior is picked by an integer kind
 * fixed at construction. Most kinds cast the argument to Boolean or String and store it in the
 * state, returning Unit. Other kinds rewrite only the text of a stored FormField, store a layout
 * width, register two list blocks, or return the stored banner view without writing.
 */
package app.player.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.dispatch.ProfileBlockLambda
import app.forms.FormField
import com.yandex.mobile.ads.banner.BannerAdView

class SettingCallback(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    /**
     * Without an explicit kind the callback uses kind 27, the branch that registers list content
     * rather than writing to the state.
     */
    constructor(state: MutableState<Any?>) : this(state, 27)

    /**
     * Each cast throws if the argument is null or of another type, so a caller must pass the type
     * its kind expects.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                state.value = value as Boolean
                Unit
            }
            1 -> {
                state.value = value as String
                Unit
            }
            2 -> {
                state.value = value as String
                Unit
            }
            3 -> {
                state.value = value as Boolean
                Unit
            }
            4 -> {
                state.value = value as String
                Unit
            }
            5 -> {
                state.value = value as Boolean
                Unit
            }
            // This is the only branch that returns something other than Unit. It requires a
            // Context argument but leaves the state untouched, and the non-null assertion throws
            // if no banner view has been stored yet.
            6 -> {
                value as Context
                (state.value as BannerAdView?)!!
            }

            7 -> {
                state.value = value as Boolean
                Unit
            }
            8 -> {
                state.value = value as Boolean
                Unit
            }
            9 -> {
                state.value = value as Boolean
                Unit
            }
            10 -> {
                state.value = value as Boolean
                Unit
            }
            11 -> {
                state.value = value as Boolean
                Unit
            }
            12 -> {
                state.value = value as Boolean
                Unit
            }
            13 -> {
                state.value = value as Boolean
                Unit
            }
            // Kinds 14 to 17 keep every other field of the stored FormField and replace only its
            // text, so the state must already hold a FormField.
            14 -> {
                state.value = (state.value as FormField).copy(text = value as String)
                Unit
            }
            15 -> {
                state.value = (state.value as FormField).copy(text = value as String)
                Unit
            }
            16 -> {
                state.value = (state.value as FormField).copy(text = value as String)
                Unit
            }
            17 -> {
                state.value = (state.value as FormField).copy(text = value as String)
                Unit
            }
            18 -> {
                state.value = value as Boolean
                Unit
            }
            19 -> {
                state.value = value as Boolean
                Unit
            }
            20 -> {
                state.value = value as Boolean
                Unit
            }
            21 -> {
                state.value = value as String
                Unit
            }
            22 -> {
                state.value = value as Boolean
                Unit
            }
            23 -> {
                state.value = value as String
                Unit
            }
            24 -> {
                state.value = value as Boolean
                Unit
            }
            25 -> {
                state.value = value as String
                Unit
            }
            26 -> {
                state.value = value as Boolean
                Unit
            }
            // Passes two ProfileBlockLambda wrappers over the same state, with kinds 8 and 9, into
            // the received value through h0.c_2.
            27 -> {
                val listScope = value as G.i
                G.i.k(listScope, h0.c_2(1506577627, ProfileBlockLambda(state, 8), true))
                G.i.k(listScope, h0.c_2(-678864892, ProfileBlockLambda(state, 9), true))
                Unit
            }

            // Stores the laid-out width in pixels as an Int, so this state holds a number rather
            // than a Boolean or String.
            28 -> {
                state.value = (value as LayoutCoordinates).size.width
                Unit
            }
            else -> {
                state.value = value as Boolean
                Unit
            }
        }
    }
}
