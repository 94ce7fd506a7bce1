/*
 * Chooses between two row-scoped layouts by kind. Kind 0 draws the swipe-to-dismiss background,
 * and every other kind draws an optional icon followed by a label. first and second are untyped
 * and are cast per kind. The caller must therefore pass a Modifier and a DismissState for kind 0,
 * and a drawable resource id (or null) and a String for any other kind.
 */
package app.player.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.screens.DismissBackground

/** Swipe background (kind 0) or button content: optional icon and a one-line label in a row. */
@OptIn(ExperimentalMaterialApi::class)
class ComposeButtonLambda(
    val kind: Int,
    val color: Color,
    val first: Any?,
    val second: Any?,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                val modifier = first as Modifier
                val dismissState = second as DismissState
                DismissBackground(modifier, dismissState, color)
            }
            else -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When the icon id is null, only the label is drawn, spaced 10dp from nothing.
                    val icon = first as Int?
                    if (icon != null) {
                        Icon(painterResource(icon), contentDescription = null)
                    }
                    // The label stays on one unwrapped line, and longer text is cut with an
                    // ellipsis.
                    Text(
                        text = second as String,
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}
