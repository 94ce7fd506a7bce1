package anime.models;

import app.codec.ObjectCodec;

public final class BundleSerializer {
    /**
     * Returns the shared StudioSerializer instance.
     */
    public final ObjectCodec serializer() {
        return StudioSerializer.INSTANCE;
    }
}
