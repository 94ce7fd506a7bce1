package anime.models;

import app.codec.ObjectCodec;

public final class CardSerializer {
    public final ObjectCodec serializer() {
        // Returns the shared ContributorSerializer instance.
        return ContributorSerializer.INSTANCE;
    }
}
