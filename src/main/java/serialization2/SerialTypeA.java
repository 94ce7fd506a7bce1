/*
 * Concrete FormatBase adding nothing: it forwards its FormatConfig and SerializersModule to the
 * base constructor.
 */
package serialization2;

import app.shared.SerializersModule;

public final class SerialTypeA extends FormatBase {
    public SerialTypeA(FormatConfig descriptor, SerializersModule module) {
        super(descriptor, module);
    }
}
