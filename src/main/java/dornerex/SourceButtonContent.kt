/*
 * Composable row content for a button, showing a fixed white Russian label about switching to the
 * source's player.
 */
package dornerex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val SourceButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Переключиться на плеер источника",
        color = Color.White,
    )
}
