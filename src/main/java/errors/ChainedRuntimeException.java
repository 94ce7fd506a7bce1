package errors;

/**
 * A runtime exception that forwards a message and a cause to {@link java.lang.RuntimeException}.
 */
public final class ChainedRuntimeException extends RuntimeException {
    /**
     * Passes both arguments straight through; a null message or cause is accepted as the
     * superclass accepts it.
     */
    public ChainedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
