/*
 * Its serializer method always returns the shared VideoSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class MapSerializer {
    public final KSerializer serializer() {
        return VideoSerializer.INSTANCE;
    }
}
