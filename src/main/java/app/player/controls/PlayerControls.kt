/*
 * Builds a composable video surface for a player inside a BoxWithConstraintsScope. It layers an
 * AndroidView, an optional control overlay, a loading spinner and an animated top bar. All inputs
 * come through the constructor, so the owner creates the instance and calls it with the scope on
 * each composition. The String in isVisibleState selects how the surface behaves: "Fill" keeps a
 * clickable 16:9 surface, and any other value swaps in gesture handlers and a graphicsLayer driven
 * by scaleModeState and scaleState. Several MutableState fields are read here and also handed to
 * action objects for VideoControls.
 */
package app.player.controls

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.actions2.ClickHandler
import app.anime.detail.DetailActions
import app.component.Navigator
import app.data.LambdaSwitch
import app.gesture.ConditionalPointerHandler
import app.gesture.GestureDragHandler
import app.player.ToggleActions
import app.player.ui.VideoControls
import app.viewmodel.AuthSource
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import hub.actions.Cache

/**
 * Holds references to the players, state holders and callbacks that the surface needs, and keeps
 * no other state of its own.
 */
class PlayerControls(
    val interactionSource: MutableInteractionSource,
    val configState: MutableState<String>,
    val player: PageModel,
    val playbackState: ExoPlayer,
    val eventListener: Context,
    val isPlaceholder: Boolean,
    val themeConfig: Navigator,
    val sourceUrl: String,
    val onNextClick: Cache,
    val volumeState: AuthSource,
    val durationState: MainViewModel,
    val isVisibleState: MutableState<String>,
    val scaleModeState: MutableState<Float>,
    val scaleState: MutableState<Offset>,
    val transformOriginState: MutableState<Boolean>,
    val showProgressState: MutableState<Boolean>,
    val positionState: MutableState<Boolean>,
    val scalePlaybackHelper: MutableIntState,
    val onPreviousClick: MutableIntState,
    val volumeHelper: MutableState<Boolean>,
    val isVisibleHelper: MutableState<Boolean>,
    val scaleHelper: MutableState<Boolean>,
) {
    /**
     * The operator lets a caller write PlayerControls(...)(this) inside a BoxWithConstraints. The
     * scope is needed for matchParentSize, align and the pixel constraints given to the drag
     * handler.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Keyed on configState and player, so the click action is rebuilt only when one of those
        // references changes and not on every recomposition.
        val onSurfaceClick = remember(configState, player) { ControlsClickAction(player, configState, 0) }
        // 1.7777778f is 16/9, and indication = null means taps on this surface show no ripple.
        var videoModifier = with(scope) {
            Modifier.aspectRatio(1.7777778f)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onSurfaceClick)
                .matchParentSize()
        }.fillMaxSize()

        // Outside "Fill" mode the surface is driven by tap and transform gestures instead.
        if (isVisibleState.value != "Fill") {
            rememberCoroutineScope()
            // collectAsState keeps the same State instance across recompositions. The handlers
            // below therefore receive State objects rather than values, so they can read current
            // settings without being recreated when a setting changes.
            val maxZoom = player.maxZoom.collectAsState()
            val panEnabled = player.panEnabled.collectAsState()
            val doubleTapSeekSeconds = player.doubleTapSeekSeconds.collectAsState()
            val zoomEnabled = player.zoomEnabled.collectAsState()
            val doubleTapEnabled = player.doubleTapEnabled.collectAsState()
            val tapHandler = remember(doubleTapEnabled, player, doubleTapSeekSeconds) {
                ConditionalPointerHandler(doubleTapEnabled, player, doubleTapSeekSeconds)
            }
            // These are the box's constraints in pixels; new constraints change a remember key and
            // recreate the drag handler.
            val constraints = scope.constraints
            val transformHandler = remember(zoomEnabled, player, constraints, maxZoom, panEnabled) {
                GestureDragHandler(zoomEnabled, player, constraints, maxZoom, panEnabled)
            }
            // This replaces the clickable 16:9 modifier entirely, so in these modes a plain tap no
            // longer runs onSurfaceClick. The layer scales both axes by the same factor, keeping
            // zoom uniform, and translates by the x and y of scaleState.
            videoModifier = Modifier
                .pointerInput(Unit, tapHandler)
                .pointerInput(Unit, transformHandler)
                .graphicsLayer(
                    scaleX = scaleModeState.value,
                    scaleY = scaleModeState.value,
                    translationX = scaleState.value.x,
                    translationY = scaleState.value.y,
                )
                .fillMaxSize()
        }

        // Keyed on the context and ExoPlayer; AndroidView calls the factory only when it first
        // creates the view.
        val viewFactory = remember(eventListener, playbackState) {
            PlayerViewFactory(eventListener, playbackState, 0)
        }
        AndroidView(factory = viewFactory, modifier = videoModifier)

        // A placeholder shows no control overlay, only the video surface, the spinner and the top
        // bar.
        if (!isPlaceholder) {
            val resizeMode = isVisibleState.value
            val isLoading = transformOriginState.value
            // Unkeyed remembers are used where an action captures only MutableState holders that
            // are val fields of this instance. Actions bound to the player are keyed on
            // playbackState, so a new ExoPlayer gets fresh actions.
            val onResizeModeChange = remember { ClickHandler(isVisibleState, 26) }
            val onProgressAction = remember { DetailActions(showProgressState, 11) }
            val onFirstPlayerAction = remember(playbackState) { PlayerAction(playbackState, 0) }
            val onSecondPlayerAction = remember(playbackState) { PlayerAction(playbackState, 1) }
            val onToggle = remember(playbackState, player) {
                ToggleActions(playbackState, player, positionState, showProgressState)
            }
            // The two IntStateAction instances wrap different counters, scalePlaybackHelper and
            // onPreviousClick, and each gets its own integer argument.
            val onFirstCounterAction = remember { IntStateAction(scalePlaybackHelper, 1) }
            val onSecondCounterAction = remember { IntStateAction(onPreviousClick, 0) }
            val onVolumeAction = remember { DetailActions(volumeHelper, 9) }
            val onPositionAction = remember { DetailActions(positionState, 10) }
            val onPlayerValueChange = remember(playbackState) { PlayerValueAction(playbackState, 0) }
            VideoControls(
                Modifier.fillMaxSize(),
                themeConfig,
                sourceUrl,
                onNextClick,
                playbackState,
                volumeState,
                resizeMode,
                onResizeModeChange,
                onProgressAction,
                isLoading,
                durationState,
                onFirstPlayerAction,
                onSecondPlayerAction,
                onToggle,
                onFirstCounterAction,
                onSecondCounterAction,
                onVolumeAction,
                onPositionAction,
                player,
                onPlayerValueChange,
            )
        }

        // transformOriginState is the same value passed to VideoControls as isLoading, so the
        // spinner and the overlay see one flag.
        if (transformOriginState.value) {
            CircularProgressIndicator(
                modifier = with(scope) { Modifier.align(Alignment.Center) }.size(30.dp),
                color = Color.White,
                strokeWidth = 3.dp,
                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                strokeCap = StrokeCap.Round,
            )
        }

        // Reading isVisibleHelper here ties the top bar's visibility to that state. Enter and exit
        // each use a separately remembered LambdaSwitch built with the same argument.
        val isVisible = isVisibleHelper.value
        val initialOffset = remember { LambdaSwitch(23) }
        val enter = slideInVertically(initialOffsetY = initialOffset)
        val targetOffset = remember { LambdaSwitch(23) }
        AnimatedVisibility(
            visible = isVisible,
            enter = enter,
            exit = slideOutVertically(targetOffsetY = targetOffset),
        ) {
            // The AnimatedVisibilityScope receiver is passed into the PlayerTopBar instance, just
            // as this class is itself invoked with a scope.
            PlayerTopBar(themeConfig, onNextClick, player, scaleHelper, 0)(this)
        }
    }
}
