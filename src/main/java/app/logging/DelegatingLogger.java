/*
 * Stands for a named logger whose real target may be set later. Every level check and message call
 * goes through resolveDelegate, which picks the delegate once one is set, a no-op logger when
 * quiet, or else a lazily built QueuedLogger writing into the queue shared with the factory.
 * checkLogMethod reflects once on the delegate's class and caches whether it has log(LogEvent).
 * Equality and hash use the name only.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

import app.logging.api.Logger;

import app.logging.event.LogEvent;
import app.logging.event.QueuedLogger;

public final class DelegatingLogger implements Logger {
    public final LinkedBlockingQueue eventQueue;
    public QueuedLogger fallbackLogger;
    public final String name;
    public final boolean quiet;
    /**
     * Null until checkLogMethod first runs, then TRUE or FALSE from then on, so the reflection
     * happens at most once per logger.
     */
    public Boolean logMethodFound;
    public Method logMethod;
    /**
     * Volatile so a delegate stored by one thread is seen by other threads calling
     * resolveDelegate.
     */
    public volatile Logger delegate;

    public DelegatingLogger(String name, LinkedBlockingQueue eventQueue, boolean quiet) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.quiet = quiet;
    }

    @Override
    public final boolean isTraceEnabled() {
        return resolveDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isDebugEnabled() {
        return resolveDelegate().isDebugEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return resolveDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return resolveDelegate().isWarnEnabled();
    }

    @Override
    public final boolean isErrorEnabled() {
        return resolveDelegate().isErrorEnabled();
    }

    @Override
    public final void warn(String message) {
        resolveDelegate().warn(message);
    }

    @Override
    public final void error(String message) {
        resolveDelegate().error(message);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isEnabledFor(int level) {
        return resolveDelegate().isEnabledFor(level);
    }

    public final Logger resolveDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        // Quiet is checked only after the delegate, so a set delegate still wins over the no-op
        // logger.
        if (this.quiet) {
            return NopLogger.INSTANCE;
        }
        // Until a delegate is set, calls are recorded into the shared event queue
        if (this.fallbackLogger == null) {
            QueuedLogger queuedLogger = new QueuedLogger();
            queuedLogger.owner = this;
            queuedLogger.name = this.name;
            queuedLogger.queue = this.eventQueue;
            this.fallbackLogger = queuedLogger;
        }
        return this.fallbackLogger;
    }

    // Checks once whether the delegate offers a log(LogEvent) method
    public final boolean checkLogMethod() {
        Boolean bool = this.logMethodFound;
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            // The delegate must be set before this runs, or getClass throws NullPointerException.
            this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
            this.logMethodFound = Boolean.TRUE;
        } catch (NoSuchMethodException unused) {
            this.logMethodFound = Boolean.FALSE;
        }
        return this.logMethodFound.booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DelegatingLogger delegatingLogger = (DelegatingLogger) obj;
        // Two loggers with the same name are equal whatever their queue, quiet flag or delegate,
        // which matches hashCode using only the name.
        if (this.name.equals(delegatingLogger.name)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }
}
