/*
 * Passes a fixed sequence of content blocks built from theme to G.i.k on the given scope, each
 * wrapped by h0.c_2 with its own constant integer and true. The order is AnimeHeader, a
 * ScreenContentRenderer with footerSlot, an optional one with emptySlot, ContentItem,
 * EpisodeListItemContent and DebugScreenContent. The constructor fields are only forwarded into
 * these blocks, several of them to more than one.
 */
package app.ui.compose5

import G.C_2
import W.Y1_2
import Z.X_2
import anime.models.GetAnimeInfo
import app.actions2.ScreenContentRenderer
import app.anime.detail2.EpisodeListItemContent
import app.ui.content3.ContentItem
import app.ui.header.AnimeHeader
import app.ui.screens.DebugScreenContent
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.MainViewModel
import v3.z_2

/**
 * theme goes into every block and emptySlot into three, so changing either affects several
 * sections at once.
 */
class LazyListContent(
    private val theme: GetAnimeInfo,
    private val spacing: Float,
    private val textStyle: z_2,
    private val iconStyle: AuthViewModel,
    private val headerSlot: X_2<*>,
    private val footerSlot: C_2,
    private val emptySlot: X_2<*>,
    private val contentStyle: z_2,
    private val timeoutMillis: Long,
    private val onClick: (Any?) -> Any?,
    private val onLongClick: X_2<*>,
    private val items: List<*>,
    private val sections: List<*>,
    private val itemSlot: X_2<*>,
    private val dividerSlot: X_2<*>,
    private val animation: AuthSource,
    private val scrollState: AnimeFoldersViewModel,
    private val layoutDirection: MainViewModel,
    private val density: Y1_2
) : (G.i) -> Unit {

    override fun invoke(scope: G.i) {
        G.i.k(
            scope,
            h0.c_2(
                1481865387,
                AnimeHeader(
                    spacing,
                    textStyle,
                    theme,
                    iconStyle,
                    headerSlot
                ),
                true
            )
        )
        G.i.k(
            scope,
            h0.c_2(
                858883810,
                ScreenContentRenderer(theme, footerSlot),
                true
            )
        )
        // This call is made only when nextEpisodeAt is not the empty string; otherwise the
        // sequence goes straight from the footerSlot renderer to ContentItem.
        if (theme.nextEpisodeAt != "") {
            G.i.k(
                scope,
                h0.c_2(
                    -1798839034,
                    ScreenContentRenderer(theme, emptySlot),
                    true
                )
            )
        }

        // timeoutMillis, onClick and onLongClick reach only ContentItem.
        G.i.k(
            scope,
            h0.c_2(
                35072995,
                ContentItem(
                    theme,
                    contentStyle,
                    timeoutMillis,
                    onClick,
                    onLongClick
                ),
                true
            )
        )

        // items and sections are used only by this block, together with itemSlot, dividerSlot and
        // emptySlot.
        G.i.k(
            scope,
            h0.c_2(
                -788737820,
                EpisodeListItemContent(
                    theme,
                    items,
                    sections,
                    itemSlot,
                    dividerSlot,
                    emptySlot
                ),
                true
            )
        )

        // DebugScreenContent takes the most fields, including animation, scrollState,
        // layoutDirection and density, which no other block receives.
        G.i.k(
            scope,
            h0.c_2(
                -1612548635,
                DebugScreenContent(
                    dividerSlot,
                    itemSlot,
                    contentStyle,
                    textStyle,
                    theme,
                    footerSlot,
                    animation,
                    iconStyle,
                    scrollState,
                    layoutDirection,
                    density,
                    emptySlot,
                ),
                true
            )
        )
    }
}
