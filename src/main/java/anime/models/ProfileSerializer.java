package anime.models;

import app.codec.ObjectCodec;

public final class ProfileSerializer {
    public final ObjectCodec serializer() {
        // Returns the shared GetAnimeInfoSerializer instance.
        return GetAnimeInfoSerializer.instance;
    }
}
