package app.serial;

import app.codec.ObjectCodec;

public final class FifthSerializerHolder {
    /**
     * Always returns the same shared serializer instance.
     */
    public final ObjectCodec serializer() {
        return PostReloadTokenByRefreshSerializer.INSTANCE;
    }
}
