package errors;

/**
 * A runtime exception that may have a cause and/or message.
 *
 * In the flags constructor, bit 0 drops the message and bit 1 drops the cause.
 */
public final class OptionalCauseException extends RuntimeException {
    /**
     * Flags 3 drops both, leaving an exception with neither message nor cause; flags 0 keeps both.
     */
    public OptionalCauseException(int flags, String message, Exception cause) {
        super(
            ((flags & 1) != 0) ? null : message,
            ((flags & 2) != 0) ? null : cause
        );
    }

    /**
     * Unlike the flags constructor, this one accepts any Throwable as the cause, not just an
     * Exception.
     */
    public OptionalCauseException(String message, Throwable cause) {
        super(message, cause);
    }
}
