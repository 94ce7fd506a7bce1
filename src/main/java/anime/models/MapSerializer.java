package anime.models;

import app.codec.ObjectCodec;

public final class MapSerializer {
    /**
     * Returns the shared VideoSerializer instance.
     */
    public final ObjectCodec serializer() {
        return VideoSerializer.INSTANCE;
    }
}
