/*
 * Suspends while owner.anim animates to h1.l_2(time) with state.spec, and returns once animateTo
 * yields its result.
 */
package app.ui.animation

class TransitionAwaitAction(
    private val owner: AnimData,
    private val time: Long,
    private val state: SizeAnimationNode
) {
    suspend fun awaitFinished() {
        val animationResult =
            owner.anim.animateTo(
                h1.l_2(time),
                state.spec
            )

        if (animationResult.endReason == x.j_2.Finished) {
        }
    }
}
