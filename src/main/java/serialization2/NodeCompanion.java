/*
 * serializer() returns the shared NodeSerializer.INSTANCE codec.
 */
package serialization2;

import app.codec.ObjectCodec;

public final class NodeCompanion {
    public final ObjectCodec serializer() {
        return NodeSerializer.INSTANCE;
    }
}
