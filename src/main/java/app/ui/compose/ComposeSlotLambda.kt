/*
 * Renders one of three composable slots, chosen by kind. Kind 0 draws a tab indicator under the
 * tab whose index comes from an observable. Kind 1 draws a progress indicator with a padded, sized
 * modifier and the theme's track color. Any other kind draws an icon whose modifier comes from a
 * state value. The Long token is passed to every drawing call, and state is cast back to the
 * observable, modifier or value state each branch expects.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TabIndicatorModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import material.Icon
import material.LocalThemeColors
import material.ProgressIndicator
import material.TabIndicatorDefaults
import material.TabsScope
import material.ThemeColors
import modifiers.ModifierFactory
import resources.PainterResources
import runtime.GroupComposer
import runtime.ObservableValue
import runtime.ValueState

class ComposeSlotLambda : (Any?, Any?, Any?) -> Unit {
    // Selects which content this instance renders.
    private val kind: Int
    private val token: Long
    private val state: Any?

    constructor(token: Long, state: ValueState) {
        kind = 2
        this.token = token
        this.state = state
    }

    /**
     * Any kind other than 0 or 1 takes the icon branch, which requires state to be a ValueState.
     */
    constructor(state: Any?, token: Long, kind: Int) {
        this.kind = kind
        this.state = state
        this.token = token
    }

    override fun invoke(
        scope: Any?,
        c: Any?,
        changed: Any?
    ) {
        when (kind) {
            0 -> {
                val tabs = scope as TabsScope
                val composer = c as GroupComposer
                // Read on every invoke, so the indicator follows the observable's current value.
                val selectedIndex = ((state as ObservableValue).value as Number).toInt()
                TabIndicatorDefaults.indicator(
                    TabIndicatorModifier(tabs.tabPositions, selectedIndex),
                    Float.NaN, 0.0f, token, null, composer, 48, 20
                )
            }
            1 -> {
                val composer = c as GroupComposer
                val modifier = (state as Modifier).padding(vertical = 10.dp).size(35.dp)
                val trackColor = (composer.consume(LocalThemeColors.local) as ThemeColors).trackColor
                ProgressIndicator.draw(modifier, token, 4.0f, trackColor, 1, composer, 0, 0)
            }
            else -> {
                val composer = c as GroupComposer
                val flags = (changed as Number).toInt()
                // Skips only when the masked bits equal 16 and the composer is skipping; changed
                // 16 can skip, but 17 or 0 never does.
                if ((flags and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                    return
                }
                // An empty group is opened and closed before the icon is drawn.
                composer.startGroup(11914337)
                composer.endGroup(false)
                Icon.draw(
                    PainterResources.load(2131231141, 0, composer),
                    null,
                    ModifierFactory.fromValue(((state as ValueState).value as Number).toFloat()),
                    this.token,
                    composer,
                    48,
                    0
                )
            }
        }
    }
}
