/*
 * Reading side of structured decoding: each method reads the element at index i of the structure
 * its descriptor describes, as a primitive, a string, a nested inline Decoder or a value built by
 * an ObjectCodec, and endStructure closes the structure. The inline, byte, char and short readers
 * take an ElementDescriptor, while the rest take a SerialDescriptor.
 */
package codec;

import app.codec.ObjectCodec;
import app.shared.SerializersModule;

import descriptorimpl.ElementDescriptor;
import descriptors.SerialDescriptor;

public interface CompositeDecoder {
    SerializersModule serializersModule();

    void endStructure(SerialDescriptor descriptor);

    Decoder decodeInlineElement(ElementDescriptor descriptor, int i);

    long decodeLongElement(SerialDescriptor descriptor, int i);

    byte decodeByteElement(ElementDescriptor descriptor, int i);

    double decodeDoubleElement(SerialDescriptor descriptor, int i);

    Object decodeSerializableElement(SerialDescriptor descriptor, int i, ObjectCodec objectCodec, Object obj);

    int decodeCollectionSize(SerialDescriptor descriptor);

    float decodeFloatElement(SerialDescriptor descriptor, int i);

    boolean decodeBooleanElement(SerialDescriptor descriptor, int i);

    String decodeStringElement(SerialDescriptor descriptor, int i);

    Object decodeNullableSerializableElement(SerialDescriptor descriptor, int i, ObjectCodec objectCodec, Object previousValue);

    int decodeIntElement(SerialDescriptor descriptor, int i);

    char decodeCharElement(ElementDescriptor descriptor, int i);

    short decodeShortElement(ElementDescriptor descriptor, int i);
}
