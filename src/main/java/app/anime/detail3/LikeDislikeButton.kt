/*
 * Draws one 24 dp, white-tinted, cropped reaction icon whose image depends on kind and on the
 * reaction state read at each composition. Only a Success state is inspected; any other state
 * falls back to the non-matching icon of the chosen kind.
 */
package app.anime.detail3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.anime.source.AnimeReaction

// Like/dislike reaction icon.
// kind=0: like icon, kind=1: dislike icon; filled when the loaded reaction matches.
class LikeDislikeButton(
    private val modifier: androidx.compose.ui.Modifier,
    private val reactionState: androidx.compose.runtime.State<app.api.HandleResponse.HandleUiState<*>>,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Reading the State value here subscribes this composable, so each new reaction result
        // redraws the icon.
        val state = reactionState.value
        val contentScale = ContentScale.Crop
        if (kind == 0) {
            if (state is app.api.HandleResponse.HandleUiState.Success<*>) {
                // Success data is assumed to be an AnimeReaction; any other payload throws a
                // ClassCastException during composition.
                val userRate = (state.data) as AnimeReaction
                // Only the exact string "like" selects the matching icon; "dislike", an empty
                // reaction or a different letter case all get the same image as the non-Success
                // fallback below.
                val icon = if (userRate.reaction == "like") {
                    2131230835
                } else {
                    2131230836
                }
                Image(
                    painter = painterResource(icon),
                    contentDescription = "like",
                    modifier = modifier.size(24.dp),
                    contentScale = contentScale,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            } else {
                // Non-Success states show the same image as a like button whose loaded reaction is
                // not "like".
                Image(
                    painter = painterResource(2131230836),
                    contentDescription = "like",
                    modifier = modifier.size(24.dp),
                    contentScale = contentScale,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        } else {
            if (state is app.api.HandleResponse.HandleUiState.Success<*>) {
                val userRate = (state.data) as AnimeReaction
                // Same exact-string match for "dislike"; otherwise the image shared with the
                // non-Success fallback below is used.
                val icon = if (userRate.reaction == "dislike") {
                    2131230834
                } else {
                    2131231118
                }
                Image(
                    painter = painterResource(icon),
                    contentDescription = "dislike",
                    modifier = modifier.size(24.dp),
                    contentScale = contentScale,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            } else {
                Image(
                    painter = painterResource(2131231118),
                    contentDescription = "dislike",
                    modifier = modifier.size(24.dp),
                    contentScale = contentScale,
                    colorFilter = ColorFilter.tint(Color.White),
                )
            }
        }
    }
}
