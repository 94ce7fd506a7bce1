/*
 * Provider that returns the same object on every get. The static of rejects null with a
 * NullPointerException before building the holder.
 */
package provider.scoped;

public final class ValueHolder implements ScopedProviderSource, g7.a_2 {
    public final Object instance;

    public ValueHolder(Object instance) {
        this.instance = instance;
    }

    /**
     * Returns a holder that always returns the given instance.
     */
    public static ValueHolder of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new ValueHolder(instance);
    }

    @Override
    public final Object get() {
        return instance;
    }
}
