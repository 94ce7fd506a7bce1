/*
 * Base for checked decode failures. fillInStackTrace is overridden to return null, so constructing
 * one skips capturing a stack trace.
 */
package barcode;

public abstract class ReaderException extends Exception {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    public static final boolean isSurefireRun = (System.getProperty("surefire.test.class.path") != null);

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

    public ReaderException(Throwable wrapped) {
        super(wrapped);
    }

    public ReaderException() {
    }
}
