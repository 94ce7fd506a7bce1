/*
 * Structured writer: it writes elements by index through an ObjectCodec, reports whether default
 * values are written, and closes the structure.
 */
package codec;

import app.codec.ObjectCodec;

import descriptors.SerialDescriptor;

public interface CompositeEncoder {
    void endStructure(SerialDescriptor descriptor);

    void encodeSerializableElement(SerialDescriptor descriptor, int i, ObjectCodec objectCodec, Object obj);

    boolean shouldEncodeElementDefault(SerialDescriptor descriptor);
}
