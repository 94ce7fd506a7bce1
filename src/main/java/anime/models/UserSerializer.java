/*
 * Its serializer method always returns the shared ScreenSerializer.INSTANCE object.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class UserSerializer {
    public final KSerializer serializer() {
        return ScreenSerializer.INSTANCE;
    }
}
