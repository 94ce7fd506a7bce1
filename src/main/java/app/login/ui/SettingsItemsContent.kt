/*
 * Supplies the bodies of four settings slots from one Compose lambda object chosen by kind: 0 and
 * 1 draw setting rows from an integer in valueState, 2 draws a password field, and any other kind
 * draws a subscription button label. valueState is read to choose what to show, while actionState
 * is either captured by a remembered callback or read for text. Callbacks are created once per
 * slot and reused across recompositions.
 */
package app.login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.serializers.Item
import app.attrs.PasswordState
import app.attrs.ResultState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.component.PasswordField
import app.component.ProgressIndicator
import R.TextComponent
import app.component.TextWeights
import app.player.ToggleActions
import app.player.ui.SettingCallback
import app.api.HandleResponse.HandleUiState as UiState
import app.settings.SettingItem
import app.ui.screens2.formatDate

/**
 * valueState supplies what decides the output and actionState is what the row's callback or label
 * uses; their value types differ by kind, and invoke casts them accordingly.
 */
class SettingsItemsContent(
    @JvmField val valueState: MutableState<*>,
    @JvmField val actionState: MutableState<*>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The two-argument form sets kind to 3, which reaches the else branch and produces the
     * subscription button label.
     */
    constructor(valueState: MutableState<*>, actionState: MutableState<*>) : this(valueState, actionState, 3)

    /**
     * p1 is the item or row scope, p2 the Composer and p3 the changed mask; every branch casts
     * them in this order.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val bits = (p3 as Number).toInt()

                if ((bits and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // The current quality value is read as a number, so recomposition happens when
                // valueState changes.
                val quality = (valueState.value as Number).toInt()
                composer.startReplaceGroup(5004770)
                var onToggle = composer.rememberedValue()
                if (onToggle === Composer.Empty) {
                    // The toggle callback is created on first composition only and then fetched
                    // from the remembered slot, keeping the same instance passed to SettingItem.
                    onToggle = ToggleActions(actionState, 12)
                    composer.updateRememberedValue(onToggle)
                }
                composer.endReplaceGroup()
                SettingItem(
                    "Качество",
                    2131230811,
                    quality,
                    onToggle as () -> Unit,
                    composer,
                    24630,
                )
            }

            1 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val bits = (p3 as Number).toInt()

                if ((bits and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // Same pattern as kind 0 but for playback speed, with a different action code
                // given to ToggleActions.
                val speed = (valueState.value as Number).toInt()
                composer.startReplaceGroup(5004770)
                var onToggle = composer.rememberedValue()
                if (onToggle === Composer.Empty) {
                    onToggle = ToggleActions(actionState, 13)
                    composer.updateRememberedValue(onToggle)
                }
                composer.endReplaceGroup()
                SettingItem(
                    "Скорость воспроизведения",
                    2131231173,
                    speed,
                    onToggle as () -> Unit,
                    composer,
                    24630,
                )
            }

            2 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                var bits = (p3 as Number).toInt()
                // If the caller did not report whether the item scope changed, the composer is
                // asked so the skip test below has an answer.
                if ((bits and 6) == 0) {
                    bits = bits or (if (composer.changed(itemScope)) 4 else 2)
                }

                if ((bits and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // The field is drawn only while the PasswordState in valueState has enabled set;
                // otherwise the item emits nothing.
                if ((valueState.value as PasswordState).enabled) {
                    // animateItem comes from the LazyItemScope, so the field animates when it
                    // appears or disappears in the list.
                    val modifier = with(itemScope) { Modifier.fillMaxWidth(1f).animateItem() }
                    // The displayed password is read from actionState, which is also the state the
                    // value-change callback writes through.
                    val password = (actionState.value as PasswordState).password
                    composer.startReplaceGroup(5004770)
                    var onValueChange = composer.rememberedValue()
                    if (onValueChange === Composer.Empty) {
                        onValueChange = SettingCallback(actionState, 17)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.endReplaceGroup()
                    PasswordField(
                        modifier,
                        password,
                        onValueChange as (String) -> Unit,
                        "Пароль",
                        "Введите пароль",
                        7,
                        null,
                        composer,
                        224640,
                    )
                }
            }

            else -> {
                // This kind fills a button row, so p1 is a RowScope rather than a list item scope.
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val bits = (p3 as Number).toInt()

                if ((bits and 0x11) == 0x10 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }

                // While the result is not Success a small progress indicator stands in for the
                // label.
                if ((valueState.value as ResultState) is SuccessState) {
                    composer.startReplaceGroup(-243016059)
                    val state: State<*> = actionState
                    val info = state.value as UiState?
                    var serverName: String? = null
                    val hasSubscription: Boolean? = info?.hasSubscription
                    // Without a subscription a fixed price text is shown; with one the label
                    // becomes "До " followed by formatDate of the first server's name, for example
                    // a first Item named X gives "До " plus formatDate(X).
                    val text = if (!hasSubscription!!) {
                        "от 165₽ в месяц"
                    } else {
                        val current = (state.value as UiState?)!!
                        val servers = current.servers
                        if (servers != null) {
                            // Only the first entry of servers is used; the rest are ignored.
                            val firstServer = servers.firstOrNull() as Item?
                            if (firstServer != null) {
                                serverName = firstServer.name
                            }
                        }
                        "До " + formatDate(serverName!!)
                    }

                    // The label is drawn at 16 sp in the onPrimary color so it contrasts with the
                    // button's primary background.
                    val fontSize = 16.sp
                    TextComponent(
                        text,
                        null,
                        composer.consume(LocalColorScheme).onPrimary,
                        fontSize,
                        TextWeights.buttonLabel,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        131026,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-242358053)
                    val colorSchemeLocal = LocalColorScheme
                    val color = composer.consume(colorSchemeLocal).onPrimary
                    // The indicator is 15 dp with an onPrimary stroke over a surfaceVariant track,
                    // both taken from the current color scheme.
                    ProgressIndicator(
                        Modifier.size(15.dp),
                        color,
                        2,
                        composer.consume(colorSchemeLocal).surfaceVariant,
                        1,
                        composer,
                        0x180,
                        0,
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
