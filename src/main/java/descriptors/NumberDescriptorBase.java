/*
 * Abstract layer that forwards its kind unchanged to PrimitiveDecoder.
 */
package descriptors;

import app.ui.screens.PrimitiveDecoder;

public abstract class NumberDescriptorBase extends PrimitiveDecoder {

    public NumberDescriptorBase(int kind) {
        super(kind);
    }
}
