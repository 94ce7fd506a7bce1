/*
 * Abstract layer that forwards its kind unchanged to PrimitiveDecoder.
 */
package descriptors;

import app.ui.screens.PrimitiveDecoder;

public abstract class DescriptorBase extends PrimitiveDecoder {

    public DescriptorBase(int kind) {
        super(kind);
    }
}
