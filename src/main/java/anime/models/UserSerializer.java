package anime.models;

import app.codec.ObjectCodec;

public final class UserSerializer {
    public final ObjectCodec serializer() {
        // Returns the shared ScreenSerializer instance.
        return ScreenSerializer.INSTANCE;
    }
}
