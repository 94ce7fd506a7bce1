/*
 * Holds ten integer counts named one through ten, created through a serializer-style constructor
 * that refuses to build unless every field was present. Equality compares the counts field by
 * field, hashing folds them in order while passing 31 to each step, and toString lists them as
 * name=value pairs. Any change to the field set must therefore be mirrored in the constructor,
 * equals, hashCode and toString.
 */
package anime.models;

import app.codec.CodecRef;

import app.di.SharedUtils;

import app.material.StringBuilderUtils;

import app.serialization.PluginExceptionsKt;

@CodecRef
public final class Stat {
    /**
     * Each count is final and is set only by the constructor, which takes the counts in the order
     * one to ten rather than the order they are declared in.
     */
    public final int eight;
    public final int five;
    public final int four;
    public final int nine;
    public final int one;
    public final int seven;
    public final int six;
    public final int ten;
    public final int three;
    public final int two;
    public static final StatCompanion Companion = new StatCompanion();

    public Stat(int seenMask, int one, int two, int three, int four, int five, int six, int seven, int eight, int nine, int ten) {
        // 1023 covers the low ten bits, one per field. A mask of 511 lacks bit 9, so 511 & 1023 =
        // 511 and the missing-field exception is raised with StatSerializer's descriptor.
        if (1023 != (seenMask & 1023)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1023, StatSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.five = five;
        this.six = six;
        this.seven = seven;
        this.eight = eight;
        this.nine = nine;
        this.ten = ten;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Stat)) {
            return false;
        }
        Stat stat = (Stat) other;
        // Fields are compared from one to ten, and the first mismatch returns false.
        if (this.one != stat.one) {
            return false;
        }
        if (this.two != stat.two) {
            return false;
        }
        if (this.three != stat.three) {
            return false;
        }
        if (this.four != stat.four) {
            return false;
        }
        if (this.five != stat.five) {
            return false;
        }
        if (this.six != stat.six) {
            return false;
        }
        if (this.seven != stat.seven) {
            return false;
        }
        if (this.eight != stat.eight) {
            return false;
        }
        if (this.nine != stat.nine) {
            return false;
        }
        return this.ten == stat.ten;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so the chain starts from one * 31; for example,
        // one = 2 gives 62. Each of two through nine is then folded in by SharedUtils.hashStep.
        int result = Integer.hashCode(this.one) * 31;
        result = SharedUtils.hashStep(this.two, result, 31);
        result = SharedUtils.hashStep(this.three, result, 31);
        result = SharedUtils.hashStep(this.four, result, 31);
        result = SharedUtils.hashStep(this.five, result, 31);
        result = SharedUtils.hashStep(this.six, result, 31);
        result = SharedUtils.hashStep(this.seven, result, 31);
        result = SharedUtils.hashStep(this.eight, result, 31);
        result = SharedUtils.hashStep(this.nine, result, 31);
        // ten is added last, without a further multiply.
        return Integer.hashCode(this.ten) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Stat(one=");
        sb.append(this.one);
        sb.append(", two=");
        sb.append(this.two);
        sb.append(", three=");
        sb.append(this.three);
        sb.append(", four=");
        sb.append(this.four);
        sb.append(", five=");
        sb.append(this.five);
        sb.append(", six=");
        sb.append(this.six);
        sb.append(", seven=");
        sb.append(this.seven);
        sb.append(", eight=");
        sb.append(this.eight);
        sb.append(", nine=");
        sb.append(this.nine);
        sb.append(", ten=");
        // The last field and the closing parenthesis are handed to
        // StringBuilderUtils.appendAndBuild, and its String result is returned.
        return StringBuilderUtils.appendAndBuild(sb, this.ten, ")");
    }
}
