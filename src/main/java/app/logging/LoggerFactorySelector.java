package app.logging;

import app.runtime.NavArgBuilder;

import app.shared.SerializersModule;

import java.util.concurrent.ConcurrentHashMap;

import app.logging.api.LoggerFactory;

import app.logging.backend.LogBackend;

/**
 * Picks a logger factory and a backend from kind when constructed; none of the three fields change
 * after that.
 */
public final class LoggerFactorySelector {
    public final int kind;
    public final LoggerFactory loggerFactory;
    public final LogBackend backend;

    public LoggerFactorySelector(int kind) {
        this.kind = kind;
        // Kind 1 selects the caching factory; any other value the no-op one
        switch (kind) {
            case 1:
                this.loggerFactory = new CachingLoggerFactory();
                new ConcurrentHashMap();
                this.backend = new NavArgBuilder(23);
                return;
            default:
                this.loggerFactory = new NopLoggerFactory();
                new ConcurrentHashMap();
                this.backend = new SerializersModule();
                return;
        }
    }

    /**
     * Returns the factory the constructor built, cast by kind: 1 to the caching type, anything else
     * to the no-op type.
     */
    public final LoggerFactory getLoggerFactory() {
        switch (this.kind) {
            case 1:
                return (CachingLoggerFactory) this.loggerFactory;
            default:
                return (NopLoggerFactory) this.loggerFactory;
        }
    }
}
