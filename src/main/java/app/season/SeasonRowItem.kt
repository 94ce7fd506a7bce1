/*
 * Draws one season chip, taken from seasons by index. It folds parameter changes into a mask. When
 * drawing goes ahead, it picks highlight colours, keeps a click handler and hands everything to
 * LibraryFolderList.textChip; otherwise it calls N(). Each T(...) opened here is closed by a
 * matching p(false).
 */
package app.season

import E.q0_2
import G.d_2
import L.g_2
import Qa.E_2
import W.M_2
import W.O_2
import Z.k_2
import Z.o_2
import app.storage.UserStore
import app.ui.screens.LibraryFolderList
import app.ui.screens.pickContrastColor
import app.viewmodel.AuthViewModel
import androidx.compose.foundation.layout.c_2
import kotlin.jvm.internal.Lambda
import l0.p_2
import l0.s_2

class SeasonRowItem(
    val seasons : ArrayList<SelectSeason>,
    val spacing : Float,
    val selectedSeason : AuthViewModel,
    val animeId : Long,
    val scope : E_2,
    val loadSeason : UserStore
) :
    Lambda<Unit>(4),
    Function4<d_2, Int, o_2, Int, Unit> {
    override fun invoke(
        p1: d_2,
        p2: Int,
        p3: o_2,
        p4: Int
    ) {
        itemContent(
            p1,
            p2,
            p3,
            p4
        )
    }

    private fun itemContent(
        itemScope: d_2,
        index: Int,
        composer: o_2,
        changed: Int
    ) {
        // Fold in which of the item scope and index have changed
        var mask : Int

        // Bits 6 take their value from g(itemScope) only when the caller left them unset: 4 if g
        // returns true, else 2. Bits 48 likewise take 32 or 16 from e(index).
        if ((changed and 6) == 0) {
            mask =
                changed or if (composer.g(itemScope)) 4 else 2
        } else {
            mask =
                changed
        }

        if ((changed and 48) == 0) {
            mask = mask or if (composer.e(index)) 32 else 16
        }

        // The second argument is false only when mask & 147 equals 146. For example, changed = 0
        // with both checks true gives mask 36, and 36 & 147 = 0, so the argument is true.
        if (composer.K(mask and 1, mask and 147 != 146)) {
            val season = seasons[index]
            composer.T(4301950)

            var modifier : s_2 = p_2.b

            modifier = c_2.o(
                modifier, spacing
            )


            val padding = q0_2(
                15f, 10f, 15f, 10f
            )

            var backgroundColor : Long
            var textColor : Long


            composer.T(554333269)
            // Selection compares only seasonNumber. On a match, the background is the animeId
            // value and the text colour is pickContrastColor(animeId); otherwise both come from
            // fields of the M_2 read through O_2.a.
            if (season.seasonNumber == selectedSeason.currentSeasonNumber()) {
                backgroundColor = animeId
            } else {
                backgroundColor = (composer.k(O_2.a) as M_2).H
            }
            composer.p(false)

            composer.T(554338658)
            if (season.seasonNumber == selectedSeason.currentSeasonNumber()) {
                textColor = pickContrastColor(animeId)
            } else {
                textColor = (composer.k(O_2.a) as M_2).q
            }
            composer.p(false)

            val shape = g_2.a(
                35
            )

            // Click handler kept across recompositions until one of its inputs changes
            composer.T(-1224400529)
            val inputsChanged = composer.i(scope) or composer.i(selectedSeason) or composer.g(season) or composer.i(loadSeason)
            var onClick = composer.H()
            // A new ToggleItem is built and stored with e0 when any of the four inputs differs or
            // the slot still holds k_2.a; otherwise the stored handler is reused.
            if (inputsChanged || onClick === k_2.a) {
                val created = ToggleItem(
                    scope, selectedSeason, season, loadSeason, 0
                )
                composer.e0(created)
                onClick = created
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as () -> Unit
            composer.p(false)

            LibraryFolderList.textChip(
                modifier,
                season.title,
                false,
                backgroundColor,
                textColor,
                shape,
                padding,
                null,
                clickAction,
                composer,
                0,
                132
            )
            composer.p(false)
        } else {
            composer.N()
        }
    }
}
