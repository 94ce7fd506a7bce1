package app.viewmodel;

/**
 * Continuation saving logout's state between suspension points.
 */
public final class AuthStateContinuation extends va.c_2 {
    public Object result;
    public int label;
    public final MainViewModel owner;

    public AuthStateContinuation(MainViewModel owner, va.c_2 baseContinuationImpl) {
        super(baseContinuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.logout(null,  this);
    }
}
