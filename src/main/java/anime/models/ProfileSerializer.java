/*
 * Its serializer method always returns the shared GetAnimeInfoSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializer {
    public final KSerializer serializer() {
        return GetAnimeInfoSerializer.INSTANCE;
    }
}
