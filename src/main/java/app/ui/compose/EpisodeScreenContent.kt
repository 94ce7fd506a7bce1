/*
 * Composable lambda whose kind picks one of seven small pieces of UI. Each piece reads the single
 * MutableState to choose an icon, text, tint or click handler before calling a shared composable.
 * Reading state.value during composition ties each piece to that state, so a change recomposes it.
 * Kinds above 5, and any negative kind, fall to the else branch, which swaps between two buttons.
 */
package app.ui.compose

import I0.i
import Na.k_2
import R.S
import W.M_2
import W.O_2
import W.V2_2
import W.a1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.actions.ButtonAction
import app.ui.actions.SaveEpisodeHandler
import app.ui.screens.p_2
import app.ui.screens2.n_2
import s0.G_2
import s0.j_2
import s0.q_2
import x5.e_2
import kotlin.jvm.internal.Intrinsics

/**
 * kind is not checked: every value other than 0 to 5 selects the last branch, and state must hold
 * the type that branch casts to.
 */
class EpisodeScreenContent(val state: MutableState<*>, val kind: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the low two bits of changed equal 2 and the composer is skipping, the
                // previous output is reused. Every branch repeats this check.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Compares against one exact string, so any other value, including null, shows
                    // the episode-sorting icon.
                    val iconRes = if (state.value == "По возрасту") R.drawable.ic_age_sorting else R.drawable.ic_episode_sorting
                    val icon = e_2.E(iconRes, 0, composer)
                    val tint = (composer.consume(O_2.a) as M_2).q
                    p_2.e(
                        icon,
                        "Сортировка",
                        null,
                        null,
                        null,
                        0f,
                        j_2(tint, 5),
                        composer,
                        48,
                        60
                    )
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state must hold a Boolean: false shows the first literal, true the second.
                    val text = if (!(state.value as Boolean)) "Введите номер эпизода..." else "Эпизод не найден!"
                    V2_2.b(
                        text,
                        null,
                        0L,
                        n_2.x(12),
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        3072,
                        3072,
                        122870
                    )
                }
            }

            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Exactly 1.0f selects ic_close_fullscreen; any other number, such as 0.5f,
                    // shows the open icon.
                    val iconRes = if ((state.value as Number).toFloat() == 1.0f) R.drawable.ic_close_fullscreen else R.drawable.ic_open_fullscreen
                    val icon = e_2.E(iconRes, 0, composer)
                    val contentScale = i.a
                    p_2.e(
                        icon,
                        "Enter/Exit fullscreen",
                        null,
                        null,
                        contentScale,
                        0.0f,
                        null,
                        composer,
                        24624,
                        108
                    )
                }
            }

            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // true shows ic_back, false ic_list.
                    val iconRes = if (state.value as Boolean) R.drawable.ic_back else R.drawable.ic_list
                    val icon = e_2.E(iconRes, 0, composer)
                    S.a(
                        icon,
                        "Settings",
                        null,
                        q_2.f,
                        composer,
                        3120,
                        4
                    )
                }
            }

            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = e_2.E(R.drawable.ic_send, 0, composer)
                    val message = state
                    val colorFilter =
                        if (k_2.B0(message.value as String) || Intrinsics.areEqual(message.value as String, ""))
                            G_2.d(4285887861L)
                        else G_2.d(4288110997L)

                    S.a(
                        icon,
                        "sendMessage",
                        null,
                        colorFilter,
                        composer,
                        48,
                        4
                    )
                }
            }

            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // true chooses the first literal, false the second.
                    val text = if ((state.value as Boolean)) "Поиск аниме" else "Поиск пользователей"
                    V2_2.b(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The two branches are replace groups with distinct keys, so flipping the
                    // value swaps the whole subtree and each side keeps its own remembered
                    // handler.
                    val watched = state.value as Boolean
                    val empty = Composer.Empty
                    if (!watched) {
                        composer.startReplaceGroup(-896504654)
                        composer.startReplaceGroup(5004770)
                        // Composer.Empty means nothing is remembered in this slot yet. Only then
                        // is a handler created and stored, so later recompositions reuse the same
                        // instance.
                        var onClick = composer.rememberedValue()
                        if (onClick == empty) {
                            // false shows offContent with a handler built with 1; true shows
                            // onContent with one built with 0.
                            onClick = SaveEpisodeHandler(state, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        a1_2.f(
                            onClick as () -> Unit,
                            null,
                            false,
                            null,
                            ButtonAction.offContent,
                            composer,
                            196614,
                            30
                        )
                        // Each start must be matched by an end, inner group first, or the
                        // composer's group nesting goes out of step.
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-896004438)
                        composer.startReplaceGroup(5004770)
                        var onClick = composer.rememberedValue()
                        if (onClick == empty) {
                            onClick = SaveEpisodeHandler(state, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        a1_2.f(
                            onClick as () -> Unit,
                            null,
                            false,
                            null,
                            ButtonAction.onContent,
                            composer,
                            196614,
                            30
                        )
                        composer.endReplaceGroup()
                    }
                }
            }
        }
    }
}
