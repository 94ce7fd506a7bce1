package app.viewmodel;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

/**
 * Suspend action that submits the captured message through submitCode on the view model.
 */
public final class SubmitMessageAction extends ContinuationImpl implements Function1 {
    public final CodeViewModel chatRepository;
    public final String message;

    public SubmitMessageAction(CodeViewModel codeViewModel, String message, Continuation2 continuation) {
        this.chatRepository = codeViewModel;
        this.message = message;
        super(1, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new SubmitMessageAction(this.chatRepository, this.message, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a fresh instance for the given continuation and runs it at once, so
        // each call submits again.
        SubmitMessageAction submitMessageAction = (SubmitMessageAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        submitMessageAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        this.chatRepository.submitCode(this.message);
        return Unit.INSTANCE;
    }
}
