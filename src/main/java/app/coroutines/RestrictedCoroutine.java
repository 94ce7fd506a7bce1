package app.coroutines;

import continuations.Continuation2;
import continuations.EmptyCoroutineContext;
import continuations.Job;

/**
 * Base class for coroutines with restricted suspension; such coroutines only run in the empty context.
 */
public abstract class RestrictedCoroutine extends AbstractContinuation {

    public RestrictedCoroutine(Continuation2 completion) {
        super(completion);
        // A null completion is accepted; any other completion must already use the empty context,
        // or construction throws.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final Job getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
