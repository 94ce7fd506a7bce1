/*
 * Hands out the shared PutAnimeRateSerializer singleton as an untyped kotlinx.serialization
 * KSerializer.
 */
package app.api2;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

    public final KSerializer serializer() {
        return PutAnimeRateSerializer.INSTANCE;
    }
}
