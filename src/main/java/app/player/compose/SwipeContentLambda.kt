package app.player.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** Dismiss content that renders the item with the wrapped composable lambda. */
class SwipeContentLambda(
    val content: ComposableLambda,
    val item: Any?,
    val changed: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Passes the item along with bits of changed shifted down six places and masked with 8,
        // forwarded to the wrapped lambda.
        content.invoke(item, currentComposer, (changed shr 6) and 8)
    }
}
