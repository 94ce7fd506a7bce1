package anime.models;

import app.codec.ObjectCodec;

public final class SimilarCompanion {
    /**
     * Returns the shared SimilarSerializer instance.
     */
    public final ObjectCodec serializer() {
        return SimilarSerializer.INSTANCE;
    }
}
