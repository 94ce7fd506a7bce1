package app.viewmodel;

import app.coroutines.ContinuationImpl;

import app.function.Function1;

import app.ui8.ResultHelpers;

import app.lang.Unit;

import app.continuation.Continuation2;

/**
 * Does the same work as SubmitMessageAction: submitCode with the captured message.
 */
public final class RetrySubmitAction extends ContinuationImpl implements Function1 {
    public final CodeViewModel chatRepository;
    public final String message;

    public RetrySubmitAction(CodeViewModel codeViewModel, String message, Continuation2 continuation) {
        this.chatRepository = codeViewModel;
        this.message = message;
        super(1, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new RetrySubmitAction(this.chatRepository, this.message, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call builds a fresh instance for the given continuation and runs it at once, so
        // each call submits again.
        RetrySubmitAction retrySubmitAction = (RetrySubmitAction) create((Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        retrySubmitAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        this.chatRepository.submitCode(this.message);
        return Unit.INSTANCE;
    }
}
