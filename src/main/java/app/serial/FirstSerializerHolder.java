package app.serial;

import app.codec.ObjectCodec;

public final class FirstSerializerHolder {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ObjectCodec serializer() {
        return PostAuthTokenSerializer.INSTANCE;
    }
}
