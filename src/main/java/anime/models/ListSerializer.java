/*
 * Its serializer method always returns the shared TitlesSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class ListSerializer {
    public final KSerializer serializer() {
        return TitlesSerializer.INSTANCE;
    }
}
