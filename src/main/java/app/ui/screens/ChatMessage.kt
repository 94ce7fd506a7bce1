/*
 * Draws one chat line as a round avatar beside a rounded message bubble, and offers the avatar on
 * its own to other callers. showChatMessage passes the sender's name and the backend domain to
 * showUserAvatar, which builds an image request from them and loads it through an ImageLoader that
 * can play animated images. The bubble's gradient depends only on whether userName equals
 * localUser, so two users with the same name get the same look.
 */
package app.ui.screens

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backend.ActualBackendDomain
import coil3.ImageLoader
import coil3.compose.rememberAsyncImagePainter
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder

// The watch-together chat bubble and the avatar it shows; moved out of AppScreens.

@Composable
fun showChatMessage(
    text: String,
    userName: String,
    localUser: String,
    actualBackendDomain: ActualBackendDomain,
) {
    // Used only to clip the bubble; the avatar clips itself to a circle.
    val bubbleShape = RoundedCornerShape(5.dp)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Int 40 becomes 40.dp inside showUserAvatar, so the avatar is 40 dp wide and tall.
        showUserAvatar(40, userName, actualBackendDomain)
        // Own messages get a brighter gradient than messages of other users
        val background = if (userName == localUser) {
            Brush.linearGradient(listOf(Color(0xFFF426EC), Color(0xFF976195)))
        } else {
            Brush.linearGradient(listOf(Color(0xFF464646), Color(0xFF222222)))
        }
        // Clip comes before background so the gradient is cut to the rounded corners, and padding
        // comes last so the gradient also fills the space around the text.
        Box(
            modifier = Modifier
                .clip(bubbleShape)
                .background(background)
                .padding(horizontal = 10.dp, vertical = 5.dp),
        ) {
            // Lets the reader select and copy the message text.
            SelectionContainer {
                Text(text)
            }
        }
    }
}

/**
 * Shows a user's avatar as a circle of the given size in dp, loading the image from the backend by
 * user name.
 */
@Composable
fun showUserAvatar(size: Int, userName: String, actualBackendDomain: ActualBackendDomain) {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // ImageDecoder exists from API 28. Older devices fall back to the GIF decoder
            // so animated avatars still play.
            if (Build.VERSION.SDK_INT >= 28) {
                add(AnimatedImageDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    // The domain url is joined directly with the path, so it must end with a separator.
    // The 200 in the path is part of the request, not a Compose size.
    val painter = rememberAsyncImagePainter(
        actualBackendDomain.domain + "media/user/" + userName + "/200",
        imageLoader,
    )
    // The surface-coloured background is drawn inside the circle clip, so it shows as a round
    // placeholder until the image arrives; Crop fills the circle without stretching.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .clip(CircleShape)
            .size(size.dp)
            .background(MaterialTheme.colorScheme.surfaceContainerLow, RectangleShape),
        contentScale = ContentScale.Crop,
    )
}
