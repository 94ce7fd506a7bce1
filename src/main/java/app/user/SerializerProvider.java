/*
 * Hands out the shared PayloadSerializer instance as this type's serializer.
 */
package app.user;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return PayloadSerializer.INSTANCE;
    }
}
