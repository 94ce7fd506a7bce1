package app.serial;

import app.codec.ObjectCodec;

public final class SecondSerializerHolder {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ObjectCodec serializer() {
        return PostAuthWithPasswordRequestSerializer.INSTANCE;
    }
}
