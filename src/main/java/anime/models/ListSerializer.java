package anime.models;

import app.codec.ObjectCodec;

public final class ListSerializer {
    /**
     * Returns the shared TitlesSerializer instance.
     */
    public final ObjectCodec serializer() {
        return TitlesSerializer.INSTANCE;
    }
}
