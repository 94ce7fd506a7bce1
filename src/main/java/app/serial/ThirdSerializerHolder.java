package app.serial;

import app.codec.ObjectCodec;

public final class ThirdSerializerHolder {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ObjectCodec serializer() {
        return PostCodeRequestSerializer.INSTANCE;
    }
}
