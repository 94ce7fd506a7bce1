/*
 * Runs a two-phase load animation: the first three Animatables step in turn to one fixed color,
 * then all items animate at the same time to their own colors in the shared list.
 */
package app.pages

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PageListLoader(private val items: List<Animatable<Color, AnimationVector4D>>, private val listState: MutableState<List<Color>>) {
    suspend fun load(scope: CoroutineScope) {
        items[0].animateTo(Color(0xFF69AC22))
        delay(250)
        items[1].animateTo(Color(0xFF69AC22))
        delay(250)
        items[2].animateTo(Color(0xFF69AC22))
        delay(250)

        // load returns right after launching these, without waiting for the per-item animations to
        // finish.
        items.forEachIndexed { index, item ->
            scope.launch {
                PageItemLoader(item, index, listState).load()
            }
        }
    }
}
