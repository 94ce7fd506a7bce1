package app.player.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** Dismiss content that renders the item with the wrapped composable lambda. */
class SwipeContentLambda(
    val content: @Composable (Any?) -> Unit,
    val item: Any?,
    val changed: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Passes the item to the wrapped lambda.
        content(item)
    }
}
