package app.api2;

import app.codec.ObjectCodec;

public final class SerializerProvider {

    public final ObjectCodec serializer() {
        // Every call returns the same shared INSTANCE, never a new codec.
        return PutAnimeRateSerializer.INSTANCE;
    }
}
