package app.serial;

import app.codec.ObjectCodec;

public final class FourthSerializerHolder {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ObjectCodec serializer() {
        return PostEmailRequestSerializer.INSTANCE;
    }
}
