package app.user;

import app.codec.ObjectCodec;

public final class SerializerProvider {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ObjectCodec serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
