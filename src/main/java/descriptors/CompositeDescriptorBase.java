/*
 * Abstract layer that forwards its kind unchanged to PrimitiveDecoder.
 */
package descriptors;

import app.ui.screens.PrimitiveDecoder;

public abstract class CompositeDescriptorBase extends PrimitiveDecoder {

    public CompositeDescriptorBase(int kind) {
        super(kind);
    }
}
