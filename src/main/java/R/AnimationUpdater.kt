/*
 * Acts as the per-frame callback for a one-float Animatable and updates one end of a reported
 * range. The alpha flag decides which of the two float states takes the animated value; the other
 * state keeps its last value. Both states then go through FolderActions.scale with the startRef
 * and endRef values and valueRange's bounds. The two results become the start and end of the range
 * passed to the callback held in onValueChangeState. The refs and the callback are read again on
 * every frame.
 */
package R

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * If alpha is true, the animated value goes to animateFloatAsState2, which feeds the range start.
 * If alpha is false, it goes to animateFloatAsState1, which feeds the range end.
 */
class AnimationUpdater(
    val alpha: Boolean,
    val animateFloatAsState2: MutableFloatState,
    val animateFloatAsState1: MutableFloatState,
    val onValueChangeState: MutableState<(ClosedFloatingPointRange<Float>) -> Unit>,
    val startRef: Ref.FloatRef,
    val endRef: Ref.FloatRef,
    val valueRange: ClosedFloatingPointRange<Float>
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    /**
     * p1 is the running Animatable, and only its current value is read.
     */
    override fun invoke(p1: Animatable<Float, AnimationVector1D>) {
        (if (alpha) animateFloatAsState2 else animateFloatAsState1).floatValue = p1.value

        // The callback is read from the state on each call, so a new onValueChangeState value
        // takes effect on the next frame.
        val callback = onValueChangeState.value
        val currentA = animateFloatAsState2.floatValue
        val currentB = animateFloatAsState1.floatValue
        val minF = startRef.element
        val maxF = endRef.element
        val currentS = valueRange
        val minA = currentS.start
        val minB = currentS.endInclusive

        // Both ends go through the same scale call with the same bounds. Only the input state
        // differs: state2 gives w and state1 gives h.
        val w = FolderActions.scale(
            minF,
            maxF,
            currentA,
            minA,
            minB
        )
        val h = FolderActions.scale(
            minF,
            maxF,
            currentB,
            minA,
            minB
        )
        // A new ClosedFloatingPointRange with start w and end h is built and passed on every
        // frame.
        callback(w..h)
    }
}
