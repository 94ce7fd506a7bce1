/*
 * Abstract Node whose toString returns text(); both its annotation and its companion name the
 * LibraryFolderContent codec.
 */
package serialization2;

import app.codec.CodecRef;

@CodecRef(with = LibraryFolderContent.class)
public abstract class Literal extends Node {
    public static final LiteralCompanion Companion = new LiteralCompanion();

    public abstract String text();

    @Override
    public String toString() {
        return text();
    }
}
