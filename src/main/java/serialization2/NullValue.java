/*
 * Singleton Literal whose text, and therefore its toString, is "null". Its annotation and its
 * serializer() name NullValueSerializer, where Literal names LibraryFolderContent.
 */
package serialization2;

import app.codec.CodecRef;
import app.codec.ObjectCodec;

@CodecRef(with = NullValueSerializer.class)
public final class NullValue extends Literal {
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final String text() {
        return "null";
    }
    public final ObjectCodec serializer() {
        return NullValueSerializer.INSTANCE;
    }
}
