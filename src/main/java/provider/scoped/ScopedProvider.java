/*
 * Caching Provider that asks its delegate for a value on the first get and returns the stored
 * value afterwards. Double-checked locking on this object, with volatile fields, keeps concurrent
 * first calls from storing two values. The delegate reference is dropped once a value is stored.
 * of returns its argument unchanged when it is already a ScopedProvider and wraps it otherwise.
 */
package provider.scoped;

import oa.Provider;

public final class ScopedProvider implements Provider, g7.a_2 {

    /**
     * A sentinel distinct from any delegate result, including null, so a stored null is recognised
     * as a value and is not fetched again.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    public volatile Object cachedValue = UNINITIALIZED;

    public ScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider of(ScopedProviderSource provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }

        return new ScopedProvider(provider);
    }

    @Override
    public final Object get() {
        Object result = this.cachedValue;
        if (result == UNINITIALIZED) {
            // The second read under the lock stops a thread that waited here from calling the
            // delegate again after another thread has stored a value.
            synchronized (this) {
                result = this.cachedValue;
                if (result == UNINITIALIZED) {
                    // re-entrant invocation
                    result = delegate.get();
                    Object currentValue = this.cachedValue;
                    // Only a differing result throws; if a nested call already stored the same
                    // object, the outer call simply stores it again.
                    if (currentValue != UNINITIALIZED && currentValue != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentValue
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    this.cachedValue = result;
                    // Cleared only after cachedValue is set, so later get calls return before
                    // reaching the null delegate.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
