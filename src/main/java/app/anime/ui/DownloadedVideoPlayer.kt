/*
 * Plays a downloaded episode file in a full-size SurfaceView through an ExoPlayer and returns that
 * player to the caller. The file and the player are each remembered once for the composition slot.
 * The player starts as soon as it is prepared and seeks back or forward in 10-second steps. It is
 * released when the composable leaves the composition.
 */
package app.anime.ui

import android.net.Uri
import android.os.Environment
import android.view.SurfaceView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import java.io.File

/** Plays a downloaded episode from the Downloads directory; moved out of UiHelpers. */
@Composable
fun downloadedVideoPlayer(filePath: String): ExoPlayer {
    // The file is fixed the first time this slot is filled: the Downloads
    // directory plus filePath plus "_brilador.mp4", the name the download gave it. A later
    // filePath does not replace it.
    val fileState = remember {
        mutableStateOf(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filePath + "_brilador.mp4"))
    }
    val context = LocalContext.current
    // The player is built from that file once. It is then reused for as long as the
    // slot holds it.
    val player = remember {
        // 10000 ms sets the step of both seekBack and seekForward to 10 seconds.
        val exoPlayer = ExoPlayer.Builder(context).setSeekBackIncrementMs(10000L).setSeekForwardIncrementMs(10000L).build()
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(fileState.value)))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        exoPlayer
    }
    // The release callback is rebuilt whenever the player instance changes, so it
    // always refers to the current player.
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // The view factory is rebuilt if either context or player changes.
    AndroidView(factory = { SurfaceView(it).also { view -> player.setVideoSurfaceView(view) } }, modifier = Modifier.fillMaxSize())
    // The returned player is the one onDispose releases, so it can no longer be used once this
    // composable leaves the composition.
    return player
}
