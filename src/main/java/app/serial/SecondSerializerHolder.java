/*
 * Returns the PostAuthWithPasswordRequestSerializer singleton each time serializer() is called.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class SecondSerializerHolder {
    public final KSerializer serializer() {
        return PostAuthWithPasswordRequestSerializer.INSTANCE;
    }
}
