/*
 * Animates one float from charAnim to scrollAnim using the shared FolderActions.animationSpec, and
 * suspends until the animation ends. On each frame, an AnimationUpdater writes the current value
 * into one of two float states and passes a newly computed range to the stored callback.
 */
package R

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Must be called from a coroutine. It returns only when animateTo finishes, or it throws
 * CancellationException if another animation or a cancellation interrupts it.
 */
suspend fun animateOffsetCoroutine(
    charAnim: Float,
    scrollAnim: Float,
    blinkState: Boolean,
    heightAnim: MutableFloatState,
    durationAnim: MutableFloatState,
    onValueChangeState: MutableState<(ClosedFloatingPointRange<Float>) -> Unit>,
    startRef: Ref.FloatRef,
    endRef: Ref.FloatRef,
    valueRange: ClosedFloatingPointRange<Float>
) {
    // A new Animatable starts at charAnim on every call, so no position or velocity carries over
    // from an earlier run.
    val animatable = Animatable(
        charAnim
    )
    val callback = AnimationUpdater(blinkState, heightAnim, durationAnim, onValueChangeState, startRef, endRef, valueRange)
    // The initial velocity is 0. The callback runs once per frame, after the Animatable's value
    // has been updated.
    animatable.animateTo(scrollAnim, FolderActions.animationSpec, 0.0f, callback)
}
