/*
 * Keeps builder, charset and result for a suspended TextDecoding.decodeText call. invokeSuspend
 * stores the resumed value, sets the sign bit of stateBits, and calls decodeText again with this
 * object.
 */
package http;

import java.nio.charset.Charset;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import decoding.TextDecoding;

public final class DecodeState extends ContinuationImpl {
    public StringBuilder builder;
    public Charset charset;
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return TextDecoding.decodeText(null, null, null, this);
    }

    public DecodeState(Continuation continuation) {
        super(continuation);
    }
}
