/*
 * serializer() returns the shared LibraryFolderContent.INSTANCE codec.
 */
package serialization2;

import app.codec.ObjectCodec;

public final class LiteralCompanion {
    public final ObjectCodec serializer() {
        return LibraryFolderContent.INSTANCE;
    }
}
