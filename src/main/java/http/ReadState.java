/*
 * Keeps buffer, channel and result for a suspended ChannelCopy.copy call. invokeSuspend stores the
 * resumed value, sets the sign bit of stateBits, and re-enters copy with null arguments and
 * itself.
 */
package http;

import io.ktor.utils.io.y_2;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import packets.Packet;
import transfer.ChannelCopy;

public final class ReadState extends ContinuationImpl {
    public y_2 buffer;
    public Packet channel;
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return ChannelCopy.copy(null, null, this);
    }

    public ReadState(Continuation continuation) {
        super(continuation);
    }
}
