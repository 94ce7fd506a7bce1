/*
 * Supplies the label for a next-episode button as a RowScope extension, so it can only be called
 * inside a Row-scoped content lambda such as a Button's.
 */
package app.anime.detail3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Content of the "next episode" button.
object NextEpisodeButton {
    @Composable
    fun RowScope.invoke() {
        androidx.compose.material.Text(
            text = "Следующий эпизод",
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
