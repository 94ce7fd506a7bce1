/*
 * Supplies PrimarySerializer.INSTANCE as the serializer for this holder.
 */
package app.anime.source;

import app.codec.KSerializer;

public final class PrimarySerializerHolder {

    public final KSerializer serializer() {
        return PrimarySerializer.INSTANCE;
    }
}
