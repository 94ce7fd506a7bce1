/*
 * Animates one Animatable color toward the entry at its index in the shared color list, suspending
 * until that animation finishes.
 */
package app.pages

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class PageItemLoader(private val loader: Animatable<Color, AnimationVector4D>, private val index: Int, private val listState: MutableState<List<Color>>) {

    suspend fun load() {
           val item= listState.value[index]
            loader.animateTo(item)

    }
}
