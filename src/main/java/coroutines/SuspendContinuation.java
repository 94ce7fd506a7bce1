package coroutines;

import coroutines.intrinsics.SuspendIntrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link SuspendIntrinsics#resume}.
 *
 * On resume it stores the result, flags the state and calls {@code resume} again.
 */
public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    /**
     * Only the sign bit is set here; the rest of the value is owned by resume.
     */
    public int state;
    public SuspendStateMachine owner;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    // Store the result and flag the state, then re-enter the call.
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call so resume continues from the saved state rather than
        // restarting.
        this.state |= Integer.MIN_VALUE;
        // Returns whatever resume returns, which may be a suspend marker or the final value.
        return SuspendIntrinsics.resume(null, this);
    }
}
