package app.user;

import app.codec.ObjectCodec;

public final class CompanionSerializerProvider {
    /**
     * Always returns the same shared serializer instance for GetIsUserOnline.
     */
    public final ObjectCodec serializer() {
        return GetIsUserOnlineSerializer.INSTANCE;
    }
}
