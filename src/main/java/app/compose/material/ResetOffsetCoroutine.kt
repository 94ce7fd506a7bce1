/*
 * Suspend function object that animates the held Animatable to 0 and suspends until that animation
 * finishes.
 */
package app.compose.material

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class ResetOffsetCoroutine(val sheetState: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.animateTo(0.0f)
    }
}
