/*
 * Returns the PostCodeRequestSerializer singleton each time serializer() is called.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class ThirdSerializerHolder {
    public final KSerializer serializer() {
        return PostCodeRequestSerializer.INSTANCE;
    }
}
