/*
 * Draws a user card and its small parts. UserRow lays out a clickable row with the avatar, a level
 * badge over it, the name with an optional emoji, the level line and a registration line; a tap
 * opens either the own profile page or the other user's page. levelColor picks the badge colour
 * from the level. Emoji draws either a picture loaded from a fixed emoji host or the text itself,
 * sized from the name's font.
 */
package ui

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.backend.ActualBackendDomain
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import androidx.compose.ui.graphics.Color as ComposeColor

        @Composable
        fun UserRow(
            navController: NavController,
            level: Int,
            registeredAt: List<Any?>?,
            profileKey: String?,
            isHighlighted: Boolean,
            id: String,
            userName: String,
            emoji: String?,
            actualDomain: String,
            actualBackendDomain: ActualBackendDomain,
        ) {
            val base = Modifier
            // RoundedCornerShape(15) means 15 percent corners; clipping before clickable keeps the
            // tap ripple inside them.
            val cardModifier = base.fillMaxWidth().clip(RoundedCornerShape(15))
            // OpenProfileAction is rebuilt when userName (8388608), profileKey (16384) or id
            // (1048576) reads changed, or when navController differs. level, emoji and the
            // domains have no effect on it.
            val onClick = {
                if (profileKey == id) navController.navigate("ProfileUserPage") else navController.navigate("UserPage/$id/$userName")
            }
            // One value sets both the row's side padding and the gap between avatar and text.
            val spacing = 20f
            // A tap opens ProfileUserPage when profileKey equals id, and otherwise
            // UserPage/id/userName; a null profileKey always takes the second route.
            Row(
                cardModifier.clickable(onClick = onClick).padding(horizontal = spacing.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge is placed over the avatar: 37dp of top padding on a 50dp avatar puts
                // its top 13dp above the avatar's bottom edge.
                Box {
                    // No separator is added after url, so actualBackendDomain.url must end with a
                    // slash. For example, "<base>/" with userName "abc" gives
                    // "<base>/media/user/abc/150". userName is inserted as is.
                    val borderWidth = 2f
                    val colorScheme = MaterialTheme.colorScheme
                    // Crop scales the picture to cover the 50dp circle; the surfaceVariant
                    // background shows behind it until, or unless, a picture loads.
                    AsyncImage(
                        actualBackendDomain.domain + "media/user/" + userName + "/150", null,
                        base.size(50.dp).border(borderWidth.dp, colorScheme.surfaceVariant, CircleShape).clip(CircleShape)
                            .background(colorScheme.surfaceVariant, RectangleShape),
                        contentScale = ContentScale.Crop
                    )
                    // Vertical padding reuses borderWidth, and a lineHeight equal to fontSize
                    // keeps the pill tight around the number.
                    Text(
                        level.toString(),
                        base.align(Alignment.TopCenter).padding(top = 37.dp)
                            .border(borderWidth.dp, colorScheme.surfaceVariant, RoundedCornerShape(50)).clip(RoundedCornerShape(50))
                            .background(levelColor(level), RectangleShape).padding(horizontal = 9.dp, vertical = borderWidth.dp),
                        color = ComposeColor.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 12.sp
                    )
                }
                Column(verticalArrangement = Arrangement.Center) {
                    val nameStyle = if (isHighlighted) {
                        // A highlighted name uses the same rgb(255, 74, 106) for its text and its
                        // shadow.
                        val shadow = Shadow(ComposeColor(Color.rgb(255, 74, 106)), blurRadius = 10.0f)
                        val nameColor = ComposeColor(Color.rgb(255, 74, 106))
                        TextStyle(color = nameColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, shadow = shadow)
                    } else {
                        // The plain name takes the theme's onSurface colour with no shadow.
                        TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(userName, style = nameStyle)
                        val emptyText = ""
                        // A null emoji and an empty emoji both draw nothing.
                        if (emoji != null && emoji != "") {
                            // nameStyle.fontSize.value is 18, so an image emoji is 18dp high; the
                            // sp number is reused as a dp size.
                            Emoji(nameStyle.fontSize.value, emoji, false, nameStyle, actualDomain)
                        }
                    }
                    // Shows the level number followed by a fixed word, in the theme's primary
                    // colour.
                    Text("$level \u0443\u0440\u043e\u0432\u0435\u043d\u044c", color = MaterialTheme.colorScheme.primary)
                    // The first three items are reversed and joined with dots, each padded to two
                    // characters. Example: [12, 3, 4] gives 04.03.12 after the fixed prefix, and a
                    // null list gives empty text.
                    Text(
                        if (registeredAt != null) {
                            "\u0437\u0430\u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0438\u0440\u043e\u0432\u0430\u043b\u0441\u044f " +
                                registeredAt.take(3).reversed().joinToString(".") { it.toString().padStart(2, '0') }
                        } else {
                            ""
                        },
                        color = ComposeColor(Color.rgb(187, 187, 187))
                    )
                }
            }
        }

/** The level badge colour, warmer as the level grows. */
fun levelColor(level: Int): ComposeColor = when {
    // Thresholds are tested from the top, so the first match wins: level 30 fails 50, meets 25 and
    // gets orange, and anything under 10, negatives included, is grey.
    level >= 50 -> ComposeColor(Color.rgb(255, 74, 106))
    level >= 25 -> ComposeColor(Color.rgb(255, 152, 0))
    level >= 10 -> ComposeColor(Color.rgb(66, 133, 244))
    else -> ComposeColor(Color.rgb(120, 120, 120))
}

        @Composable
        fun Emoji(
            size: Float,
            emoji: String,
            animated: Boolean,
            textStyle: TextStyle?,
            actualDomain: String,
        ) {
            val base = Modifier
            val context = LocalContext.current
            // Recomputed only when emoji changes; the suffix test is case-sensitive, so a name
            // ending in PNG draws as text.
            val isImage = remember(emoji) {
                // Emoji names ending in an image extension are loaded as pictures.
                listOf("png", "jpg").any { emoji.endsWith(it) }
            }
            if (isImage) {
                // The emoji name is appended to a fixed host path as is; crossfade(200) fades the
                // picture in over 200 ms.
                val request = ImageRequest.Builder(context).data("https://files.emoji-cdn.example/emoji/" + emoji)
                    .crossfade(200).build()
                // When Na.k_2.r0(emoji, "wind", false) holds, the first size argument is
                // doubled; for example, size 20 gives 40 by 20.
                AsyncImage(
                    request,
                    "user emoji",
                    base.size(if (emoji.startsWith("wind")) (2 * size).dp else size.dp, size.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                // A null textStyle falls back to TextStyle.Default.
                Text(emoji, style = textStyle ?: TextStyle.Default)
            }
        }
