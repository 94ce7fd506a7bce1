/*
 * Resumes a suspended call into SignInHelper. invokeSuspend stores the resumed result, sets the
 * sign bit of label, and calls body.getSignInIntent again with this continuation.
 */
package app.coroutines.machine;

import app.coroutines.BaseContinuationImpl;

public final class StateMachineContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final SignInHelper body;

    public StateMachineContinuation(SignInHelper stateMachine, BaseContinuationImpl completion) {
        super(completion);
        body = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return body.getSignInIntent(this);
    }
}
