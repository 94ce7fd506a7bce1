/*
 * Continuation for EditPageViewModel.changeUserStatus: on resume it stores the incoming value in
 * result, flags label and calls changeUserStatus again with three nulls and itself, passing back
 * that call's return value.
 */
package app.viewmodel;

public final class DeleteContinuation extends va.c_2 {
    public Object pendingValue;
    public W.Y1_2 state;
    public Object result;
    public int label;
    public final EditPageViewModel owner;

    public DeleteContinuation(EditPageViewModel editPageViewModel, va.c_2 baseContinuationImpl) {
        super(baseContinuationImpl);
        this.owner = editPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.changeUserStatus(null, null, null,  this);
    }
}
