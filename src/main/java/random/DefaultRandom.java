/*
 * Forwards raw and bounded ints to the platformRandom chosen in Random2's static block, reading
 * that field again on every call rather than keeping its own copy.
 */
package random;

import java.io.Serializable;

public final class DefaultRandom extends Random2 implements Serializable {
    @Override
    public final int nextIntRaw() {
        return platformRandom.nextIntRaw();
    }

    @Override
    public final int nextIntBounded(int until) {
        return platformRandom.getRandom().nextInt(until);
    }

    @Override
    public final int nextPercent() {
        throw null;
    }

    public DefaultRandom() {
        super(0);
    }
}
