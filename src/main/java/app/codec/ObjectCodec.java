/*
 * Contract for reading an object from a Decoder, writing one to an Encoder, and exposing its
 * descriptor.
 */
package app.codec;

import codec.Decoder;
import codec.Encoder;
import descriptors.DescriptorMember;

public interface ObjectCodec {
    Object deserialize(Decoder decoder);

    void serialize(Encoder encoder, Object value);

    DescriptorMember getDescriptor();
}
