package coroutines;

import coroutines.caller.CallerFrame;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for {@link SuspendStateMachine#run}.
 *
 * On resume it stores the result, flags the state and calls {@code run} again.
 */
public final class SuspendInvoker extends ContinuationImpl {

    public final SuspendStateMachine machine;

    /**
     * Fields below hold the suspended call's saved values between resumptions.
     */
    public CallerFrame caller;
    public Object result;
    /**
     * The sign bit marks a resumed call; the low bits are left for the state machine's own label.
     */
    public int state;
    public SuspendStateMachine owner;

    /**
     * The machine is fixed for the continuation's life; completion receives the final result.
     */
    public SuspendInvoker(SuspendStateMachine machine, ContinuationImpl completion) {
        super(completion);
        this.machine = machine;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Record the incoming result and flag the state, then re-enter the call.
        this.result = result;
        // Setting the sign bit tells run this is a re-entry, so it reads the stored result instead
        // of starting over.
        this.state |= Integer.MIN_VALUE;
        // The null first argument is passed as is; run works from the state kept on this
        // continuation.
        return machine.run(null, this);
    }
}
