/*
 * Four shared NumberDescriptor constants, each built with kind 3 and passed through
 * NumberDescriptorBase to PrimitiveDecoder, so they differ only as objects.
 */
package descriptors;

public final class NumberDescriptor extends NumberDescriptorBase {

    public static final NumberDescriptor NUMBER_ONE = new NumberDescriptor(3);
    public static final NumberDescriptor NUMBER_TWO = new NumberDescriptor(3);
    public static final NumberDescriptor NUMBER_THREE = new NumberDescriptor(3);
    public static final NumberDescriptor NUMBER_FOUR = new NumberDescriptor(3);

    public NumberDescriptor(int kind) {
        super(kind);
    }
}
