/*
 * Two shared TypeDescriptorC constants, each built with kind 3 through DescriptorBase.
 */
package descriptors;

public final class TypeDescriptorC extends DescriptorBase {

    public static final TypeDescriptorC FIRST_KIND = new TypeDescriptorC(3);
    public static final TypeDescriptorC SECOND_KIND = new TypeDescriptorC(3);

    public TypeDescriptorC(int kind) {
        super(kind);
    }
}
