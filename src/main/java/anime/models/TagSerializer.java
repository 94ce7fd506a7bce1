package anime.models;

import app.codec.ObjectCodec;

public final class TagSerializer {
    public final ObjectCodec serializer() {
        // Returns the shared RelationSerializer instance.
        return RelationSerializer.INSTANCE;
    }
}
