/*
 * Composes one of two list-item slots, chosen by kind; the lambda receives the item scope, the
 * index, the composer and the change flags. For kind 0, first and second hold the string cache and
 * the back handler. The string at the index is paired with a remembered callback that wraps the
 * back handler, and both are passed to PageItem. For kind 1, first and second hold a Modifier and
 * a list of ItemWrapper. It draws a box with a 50 percent rounded shape, coloured from the wrapper
 * at the index, and skips the box when its inputs are unchanged. Each branch's casts of first and
 * second depend on kind.
 */
package app.ui.compose2

import androidx.navigation.NavHostController
import app.ui.screens.PageUtils
import app.ui.screens.EpisodesScreen
import app.ui.screens.arrowKeyInput
import app.ui.screens2.DetailScreenKt
import app.ui.screens2.FoldersScreen
import app.ui.screens2.MainPageTabs
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthRepository
import app.viewmodel.EpisodesViewModel
import graphics.AlignmentSpec
import graphics.ColorFactory
import items.ItemWrapper
import layout.BoxLayout
import navigation.NavBackStackEntry
import navigation.Navigator
import pages.PageItem
import runtime.Composer
import runtime.ComposerDefaults
import shapes.RoundedShapeKt
import snapshots.AnimeCache
import ui.Modifier

/**
 * The list-item slots (kinds 0 and 1) that once shared ScreenContentLambdas' class: a page item
 * with its back callback, and a rounded colour swatch.
 */
internal class PageItemLambdas(val kind: Int, val first: Any?, val second: Any?) :
    Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Builds kind 0, with the cache stored as first and the back handler as second.
     */
    constructor(items: AnimeCache<String>, onBackPressed: () -> Unit) : this(0, items, onBackPressed)

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        when (this.kind) {
            0 -> {
                val index = second as Int
                val composer = third as Composer
                val changed = fourth as Int
                // The cached value is cast to String, so the cache must hold strings at every
                // index the list asks for.
                val item = (this.first as AnimeCache<Any?>).get(index = index) as String
                // Remembers the page callback until the back handler changes.
                composer.startReplaceGroup(5004770)
                val onBackPressed = this.second as () -> Unit
                val backPressedChanged = composer.changed(onBackPressed)
                var callback = composer.rememberedValue()
                // The callback is rebuilt when the back handler changed or on first composition,
                // when the slot still holds the empty marker.
                if (backPressedChanged || callback === ComposerDefaults.Empty) {
                    // The new callback wraps the back handler and is stored in the composer slot,
                    // so later recompositions reuse the same instance.
                    callback = ActionLambdas(2, onBackPressed)
                    composer.updateRememberedValue(callback)
                }
                val onPageAction = callback as () -> Unit
                // Closes the replace group before PageItem so the remembered slot stays outside
                // the item's own group.
                composer.end(false)
                // Shifting by 3 moves the index's change bits into the slot PageItem expects for
                // its second parameter; 896 keeps only those three bits.
                PageItem(item, index, onPageAction, composer, changed shl 3 and 896)
            }

            1 -> {
                val index = second as Int
                val composer = third as Composer
                val changed = fourth as Int
                // Adds the index's change flags before deciding whether to skip.
                val dirty = if ((changed and 0x30) == 0) {
                    // Worked example: with changed = 128 and an unchanged index, dirty becomes
                    // 144, so the box is skipped while the composer is skipping. A changed index
                    // gives 160, which leaves 128 under the mask, so the box is drawn. With
                    // changed = 0, dirty is 16, which never equals 144, so the box is always
                    // drawn.
                    changed or (if (composer.changedInt(index)) 32 else 16)
                } else {
                    changed
                }
                // 0x91 covers the index bits and the force bit; 144 means the index is unchanged
                // and nothing forces recomposition.
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val roundedShape = RoundedShapeKt.create(percent = 50)
                    // In this branch first holds a Modifier and second a list of ItemWrapper; both
                    // casts fail if the instance was built for kind 0.
                    val themeName = this.first as Modifier
                    // The colour comes from the wrapper at index, whose spec must be an
                    // AlignmentSpec; an index past the list's end throws.
                    BoxLayout.Box(
                        modifier = androidx.compose.foundation.layout.c_2.k(
                            androidx.compose.foundation.a_2.b(
                                themeName.arrowKeyInput(key2 = roundedShape),
                                ((this.second as List<ItemWrapper>)[index].spec as AlignmentSpec).value,
                                ColorFactory.Default
                            ),
                            10
                        ),
                        composer = composer,
                        changed = 0
                    )
                }
            }

        }
    }
}
