/*
 * Returns the PostReloadTokenByRefreshSerializer singleton each time serializer() is called.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class FifthSerializerHolder {
    public final KSerializer serializer() {
        return PostReloadTokenByRefreshSerializer.INSTANCE;
    }
}
