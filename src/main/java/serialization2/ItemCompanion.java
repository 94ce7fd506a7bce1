/*
 * serializer() returns the shared ItemSerializer.INSTANCE codec.
 */
package serialization2;

import app.codec.ObjectCodec;

public final class ItemCompanion {
    public final ObjectCodec serializer() {
        return ItemSerializer.INSTANCE;
    }
}
