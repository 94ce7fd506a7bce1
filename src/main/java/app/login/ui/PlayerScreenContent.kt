/*
 * Builds the entries of a lazy list by passing blocks to LazyListScope.k, in one of two modes
 * chosen by which constructor created the object. Both constructors pack differently typed
 * arguments into the same six untyped slots and set kind to 0 or 1, and invoke casts each slot
 * back according to kind. In mode 0 the three Boolean holders choose one path: playing adds one
 * playback entry, otherwise the mini-player flag adds one episode entry, otherwise two toggle
 * entries are added. Mode 1 always adds five entries built from the share data, intent, context
 * and package manager.
 */
package app.login.ui

import G.LazyListScope
import Qa.E_2
import Z.X_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.media3.exoplayer.ExoPlayer
import app.episodes.ui.EpisodeUiLambda
import app.profile.OptionListContent
import app.ui.ComposeContentLambda
import app.ui.pagelist.PageListContent
import h0.c_2
import hub.actions.Cache
import l0.s_2
import app.viewmodel.Q1_2
import app.viewmodel.g0_2
import x.ShareData

/**
 * The private primary constructor means only the two constructors below create instances, so kind
 * always matches the types held in the slots that invoke casts.
 */
class PlayerScreenContent private constructor(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
    val playerOrIntent: Any,
    val contextOrTracks: Any,
    val source: Any,
    val playingState: X_2<Boolean>,
    val showMiniPlayer: X_2<Boolean>,
    val showDetails: X_2<Boolean>
) : Function1<LazyListScope, Unit> {
    /**
     * Mode 0 slot layout: items in primary, cache in secondary, player in playerOrIntent, model in
     * contextOrTracks, coroutineScope in source.
     */
    constructor(
        playingState: X_2<Boolean>,
        items: s_2,
        cache: Cache,
        player: ExoPlayer,
        model: Q1_2,
        coroutineScope: g0_2,
        showMiniPlayer: X_2<Boolean>,
        showDetails: X_2<Boolean>
    ) : this(
        kind = 0,
        primary = items,
        secondary = cache,
        playerOrIntent = player,
        contextOrTracks = model,
        source = coroutineScope,
        playingState = playingState,
        showMiniPlayer = showMiniPlayer,
        showDetails = showDetails
    )

    /**
     * Mode 1 slot layout; the three Boolean holders are stored here too, and mode 1 only passes
     * them on to ComposeContentLambda.
     */
    constructor(
        share: ShareData,
        context: E_2,
        intent: Intent,
        contextCompat: Context,
        packageManager: PackageManager,
        playingState: X_2<Boolean>,
        showMiniPlayer: X_2<Boolean>,
        showDetails: X_2<Boolean>
    ) : this(
        kind = 1,
        primary = share,
        secondary = context,
        playerOrIntent = intent,
        contextOrTracks = contextCompat,
        source = packageManager,
        playingState = playingState,
        showMiniPlayer = showMiniPlayer,
        showDetails = showDetails
    )

    /**
     * Any kind other than 0 falls through to the share branch below.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        if (kind == 0) {
            // playingState is checked before showMiniPlayer, so with both true only the playback
            // entry is added.
            val isPlaying = playingState.value
            val items = primary as s_2
            val playerResource = playerOrIntent as ExoPlayer
            val model = contextOrTracks as Q1_2

            if (isPlaying) {
                // Cache and coroutine scope are cast only here, because only PlaybackItem uses
                // them.
                val cache = secondary as Cache
                val coroutineScope = source as g0_2
                LazyListScope.k(
                    lazyListScope,
                    c_2(
                        1551296820,
                        PlaybackItem(items, cache, playerResource, model, coroutineScope),
                        true
                    )
                )
                // Returning here keeps the mini-player and toggle entries out of the list while
                // playing.
                return
            }

            if (showMiniPlayer.value) {
                LazyListScope.k(
                    lazyListScope,
                    c_2(
                        1051195165,
                        EpisodeUiLambda(
                            items,
                            playerResource,
                            model,
                            6
                        ),
                        true
                    )
                )
                return
            }

            // Reached only when playingState and showMiniPlayer are both false. Both toggles share
            // showDetails; the first targets playingState with argument 0, the second targets
            // showMiniPlayer with argument 1.
            LazyListScope.k(
                lazyListScope,
                c_2(
                    2012474045,
                    ToggleItem(
                        showDetails,
                        playingState,
                        0
                    ),
                    true
                )
            )

            LazyListScope.k(
                lazyListScope,
                c_2(
                    -1287094604,
                    ToggleItem(
                        showDetails,
                        showMiniPlayer,
                        1
                    ),
                    true
                )
            )
            return
        }

        val share = primary as ShareData

        LazyListScope.k(
            lazyListScope,
            c_2(
                -1696905729,
                PageListContent(share),
                true
            )
        )

        // The resulting order is page list, option 2, the compose content block, then options 3
        // and 4.
        LazyListScope.k(
            lazyListScope,
            c_2(
                -1072559754,
                OptionListContent(2),
                true
            )
        )

        // These casts run only after the first two entries are added, because only
        // ComposeContentLambda needs them.
        val context = contextOrTracks as Context
        val packageManager = source as PackageManager
        val scope = secondary as E_2
        val intent = playerOrIntent as Intent

        LazyListScope.k(
            lazyListScope,
            c_2(
                22266679,
                ComposeContentLambda(
                    scope,
                    intent,
                    context,
                    packageManager,
                    playingState,
                    showMiniPlayer,
                    showDetails
                ),
                true
            )
        )

        // The index gives each option its own constant: index 0 (id 3) uses 1117093112, and index
        // 1 (id 4) uses -2083047751.
        listOf(3, 4).forEachIndexed { index, id ->
            LazyListScope.k(
                lazyListScope,
                c_2(
                    when (index) {
                        0 -> 1117093112
                        else -> -2083047751
                    },
                    OptionListContent(id),
                    true
                )
            )
        }
    }
}
