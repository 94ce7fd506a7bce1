package anime.models;

import app.codec.ObjectCodec;

public final class StatCompanion {
    /**
     * Returns the shared codec instance used for Stat.
     */
    public final ObjectCodec serializer() {
        return StatSerializer.INSTANCE;
    }
}
