/*
 * Two shared FlagDescriptor constants, both built with kind 3 and passed directly to
 * PrimitiveDecoder.
 */
package descriptors;

import app.ui.screens.PrimitiveDecoder;

public final class FlagDescriptor extends PrimitiveDecoder {
    public static final FlagDescriptor TRUE_FLAG = new FlagDescriptor(3);
    public static final FlagDescriptor FALSE_FLAG = new FlagDescriptor(3);

    public FlagDescriptor(int kind)
    {
        super(kind);
    }

}
