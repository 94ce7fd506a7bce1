/*
 * Runs one click handler chosen by kind; player and label are cast to whatever type that branch
 * needs, and capture is a millisecond base or an anime id.
 */
package app.anime.detail3

import android.content.Intent
import launcher.IntentLauncher
import navigation.RouteNavigator
import playback.PlayerCore

// Click actions: kind 0 seeks the player forward, kind 1 opens the comments page,
// kind 2 shares a link to the anime through a chooser.
class AnimeActions(
    private val kind: Int,
    private val capture: Long,
    private val player: Any,
    private val label: Any
) : () -> Any? {
    /**
     * Fixes kind 2, storing animeId in capture, launcher in player and host in label for the share
     * branch.
     */
    constructor(launcher: IntentLauncher, host: String, animeId: Long) : this(2, animeId, launcher, host)

    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val stateVal = (label as androidx.compose.runtime.MutableState<*>).value
                // The state value is truncated to whole seconds before scaling, so 12.7 gives
                // 12000 ms, which is then added to capture.
                val positionMs = (stateVal as Number).toInt() * 1000L
                (player as PlayerCore).seek(5, capture + positionMs)
                return Unit
            }
            1 -> {
                val cursorPart = label as String
                // A blank label still yields a route segment: id 42 with an empty label navigates
                // to AnimeCommentsPage/42/empty.
                val cursor = cursorPart.ifEmpty { "empty" }
                (player as RouteNavigator).navigate(
                    "AnimeCommentsPage/$capture/$cursor"
                )
                return Unit
            }
            else -> {
                val URL = "https://" + (label as String) + "/anime/" + capture
                val share = Intent().apply {
                    setAction(Intent.ACTION_SEND)
                    putExtra(Intent.EXTRA_TEXT, URL)
                    setType("text/plain")
                }
                (player as IntentLauncher).launch(
                    Intent.createChooser(
                        share, null
                    )
                )
                return Unit
            }
        }
    }
}
