/*
 * Random2 whose raw and bounded ints come from getRandom; nextInt(until) throws
 * IllegalArgumentException when until is not positive.
 */
package random;

import java.util.Random;

public abstract class AbstractRandom extends Random2 {
    public abstract Random getRandom();

    @Override
    public final int nextIntRaw() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextIntBounded(int until) {
        return getRandom().nextInt(until);
    }

    public AbstractRandom() {
        super(0);
    }
}
