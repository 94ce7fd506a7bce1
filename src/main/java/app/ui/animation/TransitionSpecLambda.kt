/*
 * Chooses the animation spec for a transition segment: id 0 picks the changeSize spec and any
 * other id the slide spec. The spec comes from enterData when segment.b(PreEnter, Visible) holds
 * and from exitData when segment.b(Visible, PostExit) holds.
 */
package app.ui.animation

import kotlin.jvm.internal.Lambda

class TransitionSpecLambda(
    private val transition: ContentTransitionNode,
    private val id: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(cancellable: Any?): Any? {
        if (id == 0) {
            val segment = cancellable as x.s0_2<EnterExitState>

            val from = EnterExitState.PreEnter
            val to = EnterExitState.Visible
            val `$this$with` = transition

            val result = if (segment.b(from, to)) {
                // transition: PreEnter -> Visible -> use enter animation
                val enter = `$this$with`.enterData
                enter.anim.changeSize?.spec
            } else if (segment.b(to, EnterExitState.PostExit)) {
                // transition: Visible -> PostExit -> use exit animation
                val exit = `$this$with`.exitData
                exit.anim.changeSize?.spec
            } else {
                DefaultSizeAnimationSpec
            }

            // A missing changeSize or spec on the chosen side, or any other segment, falls back to
            // DefaultSizeAnimationSpec, so null is never returned.
            return result ?: DefaultSizeAnimationSpec
        } else {
            val segment = cancellable as x.s0_2<EnterExitState>
            val from = EnterExitState.PreEnter
            val to = EnterExitState.Visible
            val `$this$with` = transition

            // Uses the same segment tests as above, with DefaultAlphaAnimationSpec as the fallback
            // for a missing slide or spec and for other segments.
            val result = if (segment.b(from, to)) {
                val slide = `$this$with`.enterData.anim.slide
                val spec = slide?.spec
                if (spec == null) DefaultAlphaAnimationSpec else spec
            } else if (segment.b(to, EnterExitState.PostExit)) {
                val slide = `$this$with`.exitData.anim.slide
                val spec = slide?.spec
                if (spec == null) DefaultAlphaAnimationSpec else spec
            } else {
                DefaultAlphaAnimationSpec
            }

            return result
        }
    }
}
