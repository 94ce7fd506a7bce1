/*
 * A one-argument suspend body bound to a CodeViewModel and a message that calls submitCode with
 * that message; invoke copies the action for the continuation and runs it immediately.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SubmitMessageAction extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final CodeViewModel chatRepository;
    public final String message;

    public SubmitMessageAction(CodeViewModel codeViewModel, String message, Continuation<Object> continuation) {
        super(1, continuation);
        this.chatRepository = codeViewModel;
        this.message = message;
    }

    @Override
    public final Continuation create(Continuation<?> continuation) {
        return new SubmitMessageAction(this.chatRepository, this.message, (Continuation<Object>) continuation);
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // The new instance carries the same view model and message, and invoke returns Unit
        // whatever its invokeSuspend returns.
        SubmitMessageAction submitMessageAction = (SubmitMessageAction) create(continuation);
        Unit unit = Unit.INSTANCE;
        submitMessageAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed value is a failed Kotlin Result its exception is thrown here, and
        // submitCode is never called.
        ResultKt.throwOnFailure(result);
        this.chatRepository.submitCode(this.message);
        return Unit.INSTANCE;
    }
}
