/*
 * Continuation for EditPageViewModel.changeUserEmoji: on resume it keeps the incoming value in
 * result, flags label and calls changeUserEmoji again with three nulls and itself, handing back
 * that call's return value.
 */
package app.viewmodel;

public final class SaveContinuation extends va.c_2 {
    public Object pendingValue;
    public Object pendingExtra;
    public W.Y1_2 state;
    public Object result;
    public int label;
    public final EditPageViewModel owner;

    public SaveContinuation(EditPageViewModel editPageViewModel, va.c_2 baseContinuationImpl) {
        super(baseContinuationImpl);
        this.owner = editPageViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.changeUserEmoji(null, null, null,  this);
    }
}
