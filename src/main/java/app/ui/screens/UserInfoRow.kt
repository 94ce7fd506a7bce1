/*
 * Renders one member row of a watch-together room: avatar, name and a grey summary of position,
 * translation, episode, pause state and role. The summary is one AnnotatedString joined with slash
 * separators. formatPosition turns seconds into minutes and seconds. applyColorLayer clips the
 * whole row to a shape before the background is drawn.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backend.ActualBackendDomain
import syrarel.HubInfo
import syrarel.HubInfoUser

// One member of a watch-together room; moved out of SettingsKt with applyColorLayer.
@Composable
fun UserInfoRow(hubInfo: HubInfo?, userInfo: HubInfoUser, actualBackendDomain: ActualBackendDomain) {
    val watchData = userInfo.watchData
    // Order matters here. The clip comes first, so the half-transparent black background, drawn as
    // a rectangle, is cut to the 15 dp rounded corners.
    Row(
        modifier = Modifier
            .applyColorLayer(RoundedCornerShape(15.dp))
            .fillMaxWidth(1.0f)
            .background(ComposeColor.Black.copy(alpha = 0.5f), RectangleShape)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passes size 50, the username and the backend domain to showUserAvatar.
        showUserAvatar(50, userInfo.username, actualBackendDomain)
        Column(Modifier.fillMaxWidth(1.0f)) {
            Text(
                userInfo.username,
                color = ComposeColor.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Every span uses the same light grey, while the name above is white. The summary
            // wraps to at most three lines and ends in an ellipsis after that.
            val details = buildAnnotatedString {
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append(formatPosition(watchData.time))
                }
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append("  /  ")
                }
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append(watchData.translation)
                }
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append("  /  ")
                }
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append("${watchData.episode} эп.")
                }
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append("  /  ")
                }
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append(if (watchData.isPaused) "На паузе" else "Воспроизведение")
                }
                // With hubInfo null the span that follows stays empty, so the text ends with this
                // separator.
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    append("  /  ")
                }
                withStyle(SpanStyle(color = ComposeColor.LightGray)) {
                    // The role is shown only when hub info is known, and the creator is matched by
                    // name.
                    if (hubInfo != null) {
                        append(if (userInfo.username == hubInfo.owner) "Создатель комнаты" else "Участник")
                    }
                }
            }
            Text(
                details,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}

/**
 * clip = true cuts this node's content, and everything the modifiers after it draw, to the shape.
 * The function returns a new chain and leaves the receiver unchanged.
 */
fun Modifier.applyColorLayer(shape: Shape): Modifier {
    return graphicsLayer(shape = shape, clip = true)
}

/** Seconds as "m:ss", so 125 reads "2:05". */
fun formatPosition(seconds: Int): String = "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
