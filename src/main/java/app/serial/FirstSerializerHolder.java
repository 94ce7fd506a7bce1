/*
 * Returns the PostAuthTokenSerializer singleton each time serializer() is called.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class FirstSerializerHolder {
    public final KSerializer serializer() {
        return PostAuthTokenSerializer.INSTANCE;
    }
}
