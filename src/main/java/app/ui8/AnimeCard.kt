/*
 * Draws an anime card for lists: a fixed-width clickable box with the poster, a row of score and
 * 4K badges over the poster, and optionally a title and subtitle below it. A tap navigates to the
 * anime's page route with its id. ratingBadge and marker draw the two overlays.
 */
package app.ui8

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import anime.models.GetAnimeInfo
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

        @Composable
        fun animeCard(navController: NavController, hideTitle: Boolean, animeInfo: GetAnimeInfo) {
            val modifier = Modifier
            // The click lambda is rebuilt when navController or animeInfo changes, so it never
            // opens a stale item.
            val onClick = { navController.navigate("AnimePage/" + animeInfo.id) }
            // One value sets both the card's 5 dp vertical padding and the badge row's padding.
            val spacing = 5f
            // Sets the poster's corner radius in dp and also the gap above the title.
            val radius = 10f
            // Outer box node
            Box(
                modifier.width(140.dp).heightIn(max = 270.dp).clip(RoundedCornerShape(10))
                    .clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = spacing.dp)
            ) {
                // Column node
                Column(modifier.fillMaxWidth()) {
                    // Poster box node
                    Box {
                        // crossfade(250) fades the loaded poster in over 250 ms. The request is
                        // built again on each recomposition.
                        val request = ImageRequest.Builder(LocalContext.current).data(animeInfo.poster).crossfade(250).build()
                        // The 0.6666667 aspect ratio fixes the poster's height from its width: 140
                        // dp minus 16 dp of horizontal padding leaves 124 dp wide, so the poster
                        // is 186 dp tall. The surface background shows behind the image until it
                        // loads, or if it fails.
                        AsyncImage(
                            request, "AnimeImage",
                            modifier.fillMaxWidth().aspectRatio(0.6666667f).clip(RoundedCornerShape(radius.dp))
                                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                        )
                        // Badge row node
                        Row(
                            modifier.align(Alignment.TopStart).padding(spacing.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val rating = animeInfo.score
                            // Only a rating of exactly 0.0f hides the badge.
                            if (rating != 0.0f) {
                                ratingBadge(rating)
                            }
                            // The 4K mark sits 4 dp to the right of the score, or on its own when
                            // the score is hidden.
                            if (animeInfo.uhd) {
                                marker(modifier)
                            }
                        }
                    }
                    if (!hideTitle) {
                        val names = animeInfo.titles
                        // A null names, a null title or an empty title all fall back to the fixed
                        // placeholder string.
                        val title = if (names?.russian != "" && names?.russian != null) names.russian
                        else "\u0411\u0435\u0437 \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u044f"
                        // Limited to two 18 sp lines, with an ellipsis after that, so a long name
                        // can't grow the card without bound.
                        Text(
                            title, modifier.padding(top = radius.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold,
                            lineHeight = 18.sp, maxLines = 2, overflow = TextOverflow.Ellipsis
                        )
                        // Status "anons" takes precedence over kind "movie". Otherwise the episode
                        // count is shown with a suffix.
                        val subtitle = if (animeInfo.status == "anons") "\u0421\u043a\u043e\u0440\u043e"
                        else if (animeInfo.kind == "movie") "\u0424\u0438\u043b\u044c\u043c"
                        else animeInfo.episodes.toString() + " \u044d\u043f."
                        // Drawn in the outline colour and smaller than the title, directly under
                        // it.
                        Text(subtitle, color = MaterialTheme.colorScheme.outline, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }

/** The score over the poster, green from 7 up, amber from 5, red below. */
@Composable
fun ratingBadge(rating: Float) {
    // The lower bounds are inclusive: 7.0 is green, 6.99 and 5.0 are amber, and 4.9 is red. A
    // negative score would also be red.
    val color = if (rating >= 7f) Color(0xFF2E7D32) else if (rating >= 5f) Color(0xFFF9A825) else Color(0xFFC62828)
    // Prints the raw Float, so 8.5 shows as "8.5" and 7 shows as "7.0".
    Text(
        rating.toString(), Modifier.background(color, RoundedCornerShape(5.dp)).padding(horizontal = 5.dp, vertical = 2.dp),
        color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold
    )
}

/** The "4K" mark over the poster of an anime available in ultra quality. */
@Composable
fun marker(modifier: Modifier) {
    // Uses the caller's modifier, which in animeCard is the plain Modifier, so only the background
    // and padding added here take effect.
    Text(
        "4K", modifier.background(Color.White, RoundedCornerShape(5.dp)).padding(horizontal = 5.dp, vertical = 2.dp),
        color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold
    )
}
