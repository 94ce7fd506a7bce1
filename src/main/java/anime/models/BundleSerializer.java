/*
 * Its serializer method always returns the shared StudioSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class BundleSerializer {
    public final KSerializer serializer() {
        return StudioSerializer.INSTANCE;
    }
}
