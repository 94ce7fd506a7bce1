/*
 * Declares nine shared CompositeDescriptor constants, each built with kind 3 and passed through
 * CompositeDescriptorBase to PrimitiveDecoder. Each constant is a distinct object even though all
 * of them pass the same kind.
 */
package descriptors;

public final class CompositeDescriptor extends CompositeDescriptorBase {

    public static final CompositeDescriptor KIND_ONE = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_TWO = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_THREE = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_FOUR = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_FIVE = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_SIX = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_SEVEN = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_EIGHT = new CompositeDescriptor(3);
    public static final CompositeDescriptor KIND_NINE = new CompositeDescriptor(3);

    public CompositeDescriptor(int kind) {
        super(kind);
    }
}
