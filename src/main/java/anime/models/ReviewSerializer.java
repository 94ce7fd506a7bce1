package anime.models;

import app.codec.ObjectCodec;

public final class ReviewSerializer {
    public final ObjectCodec serializer() {
        // Returns the shared GetAnimeRatesSerializer instance.
        return GetAnimeRatesSerializer.instance;
    }
}
