/*
 * Concrete FormatBase adding nothing: it forwards its FormatConfig and SerializersModule to the
 * base constructor.
 */
package serialization2;

import app.shared.SerializersModule;

public final class SerialTypeB extends FormatBase {
    public SerialTypeB(FormatConfig descriptor, SerializersModule module) {
        super(descriptor, module);
    }
}
