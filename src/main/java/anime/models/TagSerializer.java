/*
 * Its serializer method always returns the shared RelationSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class TagSerializer {
    public final KSerializer serializer() {
        return RelationSerializer.INSTANCE;
    }
}
