package anime.models;

import app.codec.ObjectCodec;

public final class EpisodeSerializer {
    public final ObjectCodec serializer() {
        // Returns the shared GenreSerializer instance.
        return GenreSerializer.INSTANCE;
    }
}
