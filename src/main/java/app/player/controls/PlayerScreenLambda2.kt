/*
 * One lambda class has two constructors that store unrelated arguments in the same fields, and
 * kind selects how invoke reads them back. Kind 0 registers a lifecycle observer and a
 * PlayerEventListener on the player, then returns a PlayerDisposableEffect holding both. Kind 1
 * adds a header and a series of items to a lazy list scope. Under kind 1, fields such as player
 * and context hold an AuthViewModel and a MutableState, so each branch must cast them exactly as
 * its own constructor stored them.
 */
package app.player.controls

import coroutines.CoroutineScope
import app.compose.material.MessageHost
import lifecycle.LifecycleOwner
import runtime.MutableState
import runtime.ClickAction
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import library.LibraryFolderContent
import library.LibraryItems
import lazy.LazyScopeHelper
import composable.ComposableBlock
import items.ToggleItem
import app.login.ui.SettingsItemsContent
import observers.PlayerEventListenerHelper
import exoplayer.ExoPlayerImpl
import viewmodel.AuthViewModel

class PlayerScreenLambda2 : Function1<Any?, Any?> {
    val kind: Int
    val visibleState: MutableState<Any?>
    val positionState: MutableState<Any?>
    val durationState: MutableState<Any?>
    val playingState: MutableState<Any?>
    val bufferingState: MutableState<Any?>
    /**
     * Holds a LifecycleOwner for kind 0 and a CoroutineScope for kind 1.
     */
    val lifecycleOwner: Any?
    val player: Any?
    val context: Any?
    val positionMs: MutableState<*>
    /**
     * Holds a ClickAction for kind 0 and a MessageHost for kind 1.
     */
    val bufferedMs: Any?

    constructor(
        scope: CoroutineScope,
        authViewModel: AuthViewModel,
        visibleState: MutableState<Any?>,
        positionState: MutableState<Any?>,
        durationState: MutableState<Any?>,
        playingState: MutableState<Any?>,
        bufferingState: MutableState<Any?>,
        flowA: MutableState<Any?>,
        flowB: MutableState<Any?>,
        messageHost: MessageHost
    ) {
        // Selects the list-building branch of invoke, whose casts must match the field remapping
        // below.
        this.kind = 1
        this.visibleState = visibleState
        this.positionState = positionState
        this.durationState = durationState
        this.playingState = playingState
        this.lifecycleOwner = scope
        this.player = authViewModel
        this.bufferingState = bufferingState
        this.context = flowA
        this.positionMs = flowB
        this.bufferedMs = messageHost
    }

    constructor(
        lifecycleOwner: LifecycleOwner,
        player: ExoPlayer,
        context: Context,
        positionMs: ClickAction,
        bufferedMs: ClickAction,
        visibleState: MutableState<Any?>,
        positionState: MutableState<Any?>,
        durationState: MutableState<Any?>,
        playingState: MutableState<Any?>,
        bufferingState: MutableState<Any?>
    ) {
        // Selects the player-listening branch of invoke.
        this.kind = 0
        this.lifecycleOwner = lifecycleOwner
        this.player = player
        this.context = context
        this.positionMs = positionMs
        this.bufferedMs = bufferedMs
        this.visibleState = visibleState
        this.positionState = positionState
        this.durationState = durationState
        this.playingState = playingState
        this.bufferingState = bufferingState
    }

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val appContext = context as Context
                val exo = player as ExoPlayer
                val observer = PlayerEventListenerHelper(1, appContext, exo)
                val owner = lifecycleOwner as LifecycleOwner
                // The observer is attached first, and the returned PlayerDisposableEffect receives
                // the owner, observer, player and listener together.
                owner.getLifecycle().addObserver(observer)
                val playing = playingState
                val buffering = bufferingState
                val pos = positionMs as ClickAction
                val dur = bufferedMs as ClickAction
                val visible = visibleState
                val position = positionState
                val durationS = durationState
                // The argument order places visibleState in the listener's percent slot and
                // positionState in its duration slot, which receives isPlaying. durationState goes
                // to playback state, playingState to error and bufferingState to loading.
                val listener = PlayerEventListener(pos, dur, visible, position, durationS, playing, buffering)
                (exo as ExoPlayerImpl).listeners.add(listener)
                return PlayerDisposableEffect(owner, observer, exo, listener)
            }
            else -> {
                val lazyScope = p1 as LazyScopeHelper
                LazyScopeHelper.item(lazyScope, LibraryItems.header)
                val visible = visibleState
                // Each ToggleItem gets the state it toggles and a different second argument (5, 6,
                // 7). The numeric ComposableBlock arguments pass through unchanged.
                LazyScopeHelper.item(lazyScope, ComposableBlock(1831619711, ToggleItem(visible, 5, false), true))
                val position = positionState
                LazyScopeHelper.item(lazyScope, ComposableBlock(-110489344, ToggleItem(position, 6, false), true))
                val duration = durationState
                LazyScopeHelper.item(lazyScope, ComposableBlock(-2052598399, ToggleItem(duration, 7, false), true))
                val playing = playingState
                LazyScopeHelper.item(lazyScope, ComposableBlock(300259842, SettingsItemsContent(duration, playing, 2), true))
                val buffering = bufferingState
                val flowA = context as MutableState<Any?>
                val flowB = positionMs
                val messages = bufferedMs as MessageHost
                val scope = lifecycleOwner as CoroutineScope
                val authModel = player as AuthViewModel
                // LibraryFolderContent receives every stored value, with the flowA and flowB
                // states recovered from context and positionMs.
                LazyScopeHelper.item(lazyScope, ComposableBlock(-1641849213, LibraryFolderContent(scope, authModel, buffering, flowA, flowB, position, visible, playing, duration, messages), true))
                return Unit
            }
        }
    }
}
