/*
 * Abstract int source with a shared DefaultRandom and a platformRandom picked once at class load:
 * LegacyRandom when za.a_2.a is non-null and below 34, and Ja.a_2 otherwise.
 */
package random;

public abstract class Random2 {
    public static final DefaultRandom defaultRandom = new DefaultRandom();
    public static final AbstractRandom platformRandom;

    public Random2() {
    }

    public abstract int nextIntRaw();

    public abstract int nextIntBounded(int i);

    public int nextPercent() {
        int value;
        int remainder;
        do {
            // The unsigned shift keeps 31 bits, so value lies in 0..2147483647.
            value = nextIntRaw() >>> 1;
            remainder = value % 100;
        } while ((value - remainder) + 99 < 0);
        return remainder;
    }

    public Random2(int i) {
    }

    static {
        Integer num = za.a_2.a;
        if (num != null && num.intValue() < 34) {
            platformRandom = new LegacyRandom();
        } else {
            platformRandom = new Ja.a_2();
        }
    }
}
