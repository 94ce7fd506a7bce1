/*
 * Continuation for EditPageViewModel.uploadAvatar: on resume it keeps the incoming value in
 * result, flags label and calls uploadAvatar again with three nulls and itself, returning that
 * call's result.
 */
package app.viewmodel;

public final class LoadRemoteContinuation extends va.c_2 {
    public Object pendingValue;
    public W.Y1_2 state;
    public Object result;
    public int label;
    public final EditPageViewModel owner;
    public LoadRemoteContinuation(EditPageViewModel editPageViewModel, va.c_2 baseContinuationImpl) {
        super(baseContinuationImpl);
        this.owner = editPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.uploadAvatar(null, null, null,  this);
    }
}
