/*
 * Its serializer method always returns the shared ContributorSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class CardSerializer {
    public final KSerializer serializer() {
        return ContributorSerializer.INSTANCE;
    }
}
