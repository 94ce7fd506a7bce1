/*
 * Hands out one DelegatingLogger per name and caches it in a concurrent map, so repeated lookups
 * return the same object; every logger it makes shares the one event queue and takes the quiet
 * flag as it stands at creation.
 */
package app.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.logging.api.Logger;
import app.logging.api.LoggerFactory;

public final class CachingLoggerFactory implements LoggerFactory {
    public final LinkedBlockingQueue eventQueue;
    public final ConcurrentHashMap loggers;
    public volatile boolean quiet;

    public CachingLoggerFactory() {
        this.quiet = false;
        this.loggers = new ConcurrentHashMap();
        this.eventQueue = new LinkedBlockingQueue();
    }

    @Override
    public final synchronized Logger getLogger(String name) {
        DelegatingLogger delegatingLogger = (DelegatingLogger) this.loggers.get(name);
        // A logger made before quiet changes keeps the value it was given, because
        // DelegatingLogger stores it in a final field.
        if (delegatingLogger == null) {
            delegatingLogger = new DelegatingLogger(name, this.eventQueue, this.quiet);
            this.loggers.put(name, delegatingLogger);
        }
        return delegatingLogger;
    }
}
