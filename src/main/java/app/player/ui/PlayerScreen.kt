/*
 * Draws a full-screen player layer over a half-transparent black background and switches between
 * two layouts on isLocked. When unlocked, it shows the video player at the top, the transport
 * controls in the centre unless hidden, and an overlay at the bottom fed with animation values.
 * When locked, only an icon button remains. The caller owns every MutableState, and reading their
 * values during composition makes this screen recompose when they change.
 */
package app.player.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.media3.exoplayer.ExoPlayer
import callbacks.StateCallback
import controls.PlayerControls
import handlers.ViewModelAction
import media.VideoItem
import overlay.PlayerOverlay
import v3.Navigator
import video.VideoPlayer
import viewmodel.PlayerViewModel

/**
 * The caller owns the MutableState parameters. This class only reads their values, except for
 * isPlaying and isSelected, whose state objects are also handed to callbacks.
 */
class PlayerScreen(
    private val videoUrl: String,
    private val media: VideoItem,
    private val player: ExoPlayer,
    private val viewModel: PlayerViewModel,
    private val hideControls: Boolean,
    private val onPrevious: () -> Unit,
    private val onSeekBackward: () -> Unit,
    private val onTogglePlay: () -> Unit,
    private val onSeekForward: () -> Unit,
    private val onNext: () -> Unit,
    private val navigator: Navigator,
    private val onClose: () -> Unit,
    private val title: String,
    private val onTrackSelected: (String) -> Unit,
    private val onOpenSettings: () -> Unit,
    private val onOpenInfo: () -> Unit,
    private val onOptionSelected: (Int) -> Unit,
    private val isLocked: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val targetScale: MutableState<Float>,
    private val yOffset: MutableState<Float>,
    private val tilt: MutableState<Float>,
    private val blurRadius: MutableState<Float>,
    private val cornerRadius: MutableState<Float>,
    private val alpha: MutableState<Float>,
    private val isSelected: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Box stacks its children in call order, so the overlay is drawn over the controls and
        // both are drawn over the video.
        Box(
            modifier = androidx.compose.foundation.layout.a_2.l(
                Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f), RectangleShape),
                15
            )
        ) {
            // Reading isLocked.value makes this recompose when the value flips. While locked, the
            // video, controls and overlay leave composition, and the callbacks remembered under
            // them are dropped and rebuilt on unlock.
            if (!isLocked.value) {
                // isPlaying goes in twice: once as the value read now, and once as the state
                // object inside a StateCallback remembered without keys, which is created once per
                // stay in composition.
                VideoPlayer(
                    Modifier.align(Alignment.TopCenter),
                    videoUrl,
                    media,
                    isPlaying.value,
                    remember { StateCallback(isPlaying, 29) },
                    player,
                    viewModel
                )
                if (!hideControls) { // если контролы на экране
                    PlayerControls(
                        Modifier.fillMaxWidth().align(Alignment.Center),
                        onPrevious,
                        onSeekBackward,
                        onTogglePlay,
                        onSeekForward,
                        onNext
                    )
                }
                // The six animation values and isSelected are read here, so any change to them
                // recomposes the screen and passes fresh numbers to the overlay. isSelected also
                // goes in as a state object through a keyless remembered OverlayStateCallback.
                PlayerOverlay(
                    Modifier.align(Alignment.BottomCenter),
                    navigator,
                    media,
                    player,
                    onClose,
                    hideControls,
                    title,
                    onTrackSelected,
                    targetScale.value,
                    yOffset.value,
                    tilt.value,
                    blurRadius.value,
                    cornerRadius.value,
                    alpha.value,
                    isSelected.value,
                    remember { OverlayStateCallback(isSelected, 0) },
                    onOpenSettings,
                    onOpenInfo,
                    viewModel,
                    onOptionSelected
                )
            } else {
                // While locked this button is the only child. Its click action is remembered per
                // viewModel, so a new view model instance gets a new ViewModelAction.
                IconButton(
                    onClick = remember(viewModel) { ViewModelAction(viewModel, 1) },
                    modifier = l0.a_2.a(Modifier, E.J0_2(3, 1)).align(Alignment.CenterStart),
                    content = PlayerScreenIcons.buttonIcon
                )
            }
        }
    }
}
