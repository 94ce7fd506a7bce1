/*
 * serializer() returns the shared DetailSerializer.INSTANCE codec.
 */
package serialization2;

import app.codec.ObjectCodec;

public final class DetailCompanion {
    public final ObjectCodec serializer() {
        return DetailSerializer.INSTANCE;
    }
}
