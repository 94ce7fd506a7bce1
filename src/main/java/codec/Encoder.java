/*
 * Single-value writer with one method per primitive, string, null and enum ordinal;
 * encodeSerializableValue hands an object to its ObjectCodec, beginStructure opens a
 * CompositeEncoder for multi-element values, and encodeInline returns an Encoder for an inline
 * value.
 */
package codec;

import app.codec.ObjectCodec;
import app.shared.SerializersModule;

import descriptors.SerialDescriptor;

public interface Encoder {
    SerializersModule serializersModule();

    CompositeEncoder beginStructure(SerialDescriptor descriptor);

    void encodeNull();

    void encodeDouble(double value);

    void encodeShort(short value);

    void encodeByte(byte value);

    void encodeBoolean(boolean value);

    void encodeFloat(float value);

    void encodeChar(char value);

    Encoder encodeInline(SerialDescriptor descriptor);

    void encodeInt(int value);

    void encodeSerializableValue(ObjectCodec objectCodec, Object obj);

    void encodeLong(long value);

    void encodeString(String value);

    void encodeEnum(SerialDescriptor enumDescriptor, int ordinal);
}
