/*
 * Supplies VideoSourceSerializer.INSTANCE as the serializer for this companion.
 */
package app.anime.source;

import app.codec.KSerializer;

public final class VideoSourceCompanion {

    public final KSerializer serializer() {
        return VideoSourceSerializer.INSTANCE;
    }
}
