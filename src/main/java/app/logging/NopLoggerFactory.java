/*
 * Returns the shared NopLogger.INSTANCE for every name, so nothing is cached or created per name.
 */
package app.logging;

import app.logging.api.LoggerFactory;
import app.logging.api.Logger;

public final class NopLoggerFactory implements LoggerFactory {
    @Override
    public final Logger getLogger(String name) {
        return NopLogger.INSTANCE;
    }
}
