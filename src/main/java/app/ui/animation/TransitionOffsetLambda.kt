/*
 * Maps an EnterExitState to a packed size or offset for a transition, with offset choosing the
 * quantity: 0 gives the target size, 1 an alignment offset, and any other value a slide offset.
 * Branches read transition's enterData or exitData according to the state ordinal and keep ordinal
 * 1 at the full size or a zero offset. An ordinal above 2 that reaches a when throws
 * NoWhenBranchMatchedException.
 */
package app.ui.animation

import kotlin.jvm.internal.Lambda

class TransitionOffsetLambda(
    private val transition: ContentTransitionNode,
    private val time: Long,
    private val offset: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(offsetValue: Any?): Any? {
        return when (offset) {
            0 -> {
                val state = offsetValue as EnterExitState

                val `$this$with` = transition
                val size = time
                // The value starts at the full size, so a state without changeSize or sizeFn
                // passes time through unchanged. With one, sizeValue becomes sizeFn applied to the
                // wrapped size, unwrapped via .a.
                var sizeValue = size

                when (state.ordinal) {
                    0 -> {
                        val enterData = `$this$with`.enterData
                        enterData.anim.changeSize?.sizeFn?.let { transform ->
                            sizeValue = (transform.invoke(h1.l_2(size)) as h1.l_2).a
                        }
                    }
                    1 -> Unit
                    2 -> {
                        val exitData = `$this$with`.exitData
                        exitData.anim.changeSize?.sizeFn?.let { transform ->
                            sizeValue = (transform.invoke(h1.l_2(size)) as h1.l_2).a
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                h1.l_2(sizeValue)
            }
            1 -> {
                val state = offsetValue as EnterExitState

                val `$this$with` = transition
                val size = time
                var offsetResult = 0L

                // The offset stays 0 unless both alignments exist and differ. Then only ordinal 2
                // with an exit changeSize computes one: it passes the full size and the sizeFn
                // result to each alignment's a and combines the two with h1.j_2.c.
                if (`$this$with`.alignment != null && `$this$with`.resolveAlignment() != null &&
                    `$this$with`.alignment != `$this$with`.resolveAlignment()
                ) {
                    when (state.ordinal) {
                        1, 0 -> offsetResult = 0L
                        2 -> {
                            val exitData = `$this$with`.exitData
                            exitData.anim.changeSize?.let { changeSize ->
                                val layout = changeSize.sizeFn.invoke(h1.l_2(size)).let { (it as h1.l_2).a }
                                // Both !! are covered by the null checks in the condition above,
                                // and the direction passed is always h1.m_2.Ltr.
                                val enterPos = `$this$with`.resolveAlignment()!!
                                    .a(size, layout, h1.m_2.Ltr)
                                val exitPos = `$this$with`.alignment!!
                                    .a(size, layout, h1.m_2.Ltr)
                                offsetResult = h1.j_2.c(enterPos, exitPos)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                h1.j_2(offsetResult)
            }
            else -> {
                val state = offsetValue as EnterExitState

                val `$this$with` = transition
                val time = this.time

                // Both slide offsets are computed before state is checked, each 0 when that side
                // has no slide; ordinal 0 takes the enter one, 2 the exit one and 1 neither.
                var enterOffset = 0L
                val enterSlide = `$this$with`.enterData.anim.slide
                if (enterSlide != null) {
                    enterOffset = (enterSlide.offsetFn.invoke(h1.l_2(time)) as h1.j_2).a
                }

                var exitOffset = 0L
                val exitSlide = `$this$with`.exitData.anim.slide
                if (exitSlide != null) {
                    exitOffset = (exitSlide.offsetFn.invoke(h1.l_2(time)) as h1.j_2).a
                }

                val result = when (state.ordinal) {
                    0 -> enterOffset
                    1 -> 0L
                    2 -> exitOffset
                    else -> throw NoWhenBranchMatchedException()
                }

                h1.j_2(result)
            }
        }
    }
}
