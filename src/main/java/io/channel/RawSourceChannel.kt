/*
 * Exposes a ChannelSource as a ktor ByteReadChannel, with reads served from an internal
 * ByteBuffer. awaitContent runs its wait inside the channel's own job context. cancel cancels that
 * job, closes the source and records the close through closedToken. A non-null closedToken is the
 * only closed marker that every member checks.
 */
package io.channel

import io.buffer.ByteBuffer
import io.buffer.ChannelSource
import io.buffer.ReadableBuffer
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.C_2
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class RawSourceChannel(
    private val source: ChannelSource,
    parent: CoroutineContext,
) : ByteReadChannel {

    private val buffer: ByteBuffer = ByteBuffer()
    /**
     * The job is a child of the parent's job, so cancelling the parent also cancels waits started
     * here; without a parent job it is a root job.
     */
    private val job = Job(parent[Job])
    private var closedToken: C_2? = null
    private val context = parent + job + CoroutineName("RawSourceChannel")

    override val readBuffer: ReadableBuffer get() = this.buffer
    /**
     * Bytes already buffered stay readable after close, and the channel reports closed only once
     * they are drained.
     */
    override val isClosedForRead: Boolean get() = this.closedToken != null && this.buffer.isEmpty
    override val closedCause: Throwable? get() = this.closedToken?.a()

    override suspend fun awaitContent(count: Int): Boolean {
        // Once closed, it returns true at once without waiting on the source.
        if (this.closedToken != null) {
            return true
        }
        // Running under the channel's job lets cancel() abort a wait that is in progress.
        withContext(this.context) {
            awaitAtLeastBlock(count)
        }
        // The answer comes from the buffer alone: with count 4 and 3 bytes buffered it returns
        // false.
        return this.buffer.size >= count
    }

    override fun cancel(cause: Throwable) {
        // Repeated cancels do nothing, so the first cause is the one kept.
        if (this.closedToken != null) {
            return
        }
        this.job.cancel(CancellationException(cause.message ?: "Channel was cancelled", cause))
        this.source.close()
        this.closedToken = C_2(IOException(cause.message ?: "Channel was cancelled", cause))
    }

}
