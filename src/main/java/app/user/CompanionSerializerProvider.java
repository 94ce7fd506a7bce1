/*
 * Returns the shared serializer for GetIsUserOnline values.
 */
package app.user;

import kotlinx.serialization.KSerializer;

public final class CompanionSerializerProvider {
    public final KSerializer serializer() {
        return GetIsUserOnlineSerializer.INSTANCE;
    }
}
