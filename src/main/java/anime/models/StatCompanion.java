/*
 * Exposes StatSerializer.INSTANCE, the serializer whose descriptor Stat's constructor reports when
 * fields are missing.
 */
package anime.models;

import kotlinx.serialization.KSerializer;

public final class StatCompanion {
    public final KSerializer serializer() {
        return StatSerializer.INSTANCE;
    }
}
