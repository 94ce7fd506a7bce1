/*
 * Runs a caller block over the owner's progress channel, but only while the owner is enabled, and
 * requires the block to have collected that progress.
 */
package app.common

import app.work.TimedRequestHolder
import kotlin.jvm.internal.Ref

class ProgressCollectCoroutine(
    private val owner: FlagState,
    private val block: suspend (Ta.t_2) -> Unit,
    private val progressSource: TimedRequestHolder,
) {
    suspend fun run() {
        if (!owner.enabled) return
        val completed = Ref.BooleanRef()
        val channel = progressSource.channel as Sa.h_2
        val source = Ta.d_2(channel, true)
        block(Ta.t_2(source, L9.c_2(completed, null)))
        // The flag starts false, so the run fails unless it was set during the block.
        if (!completed.element) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
