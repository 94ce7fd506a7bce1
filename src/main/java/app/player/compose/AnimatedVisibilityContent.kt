/*
 * Renders an item inside a SwipeToDismiss that accepts only end-to-start swipes and is driven by
 * the caller's dismissState. The background comes from ComposeButtonLambda kind 0, built from the
 * given color, modifier and state. The foreground comes from SwipeContentLambda, which hands item
 * to content.
 */
package app.player.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** AnimatedVisibility content — wraps the item in SwipeToDismiss, dismissable from end to start. */
@OptIn(ExperimentalMaterialApi::class)
class AnimatedVisibilityContent(
    val dismissState: DismissState,
    val modifier: Modifier,
    val color: Color,
    val content: @Composable (Any?) -> Unit,
    val item: Any?,
    val changed: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // With only EndToStart allowed, a start-to-end swipe does not move the item.
        val directions = setOf(DismissDirection.EndToStart)
        SwipeToDismiss(
            state = dismissState,
            directions = directions,
            background = { ComposeButtonLambda(0, color, modifier, dismissState)(this) },
            dismissContent = { SwipeContentLambda(content, item, changed)(this) },
        )
    }
}
