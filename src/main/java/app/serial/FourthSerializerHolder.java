/*
 * Returns the PostEmailRequestSerializer singleton each time serializer() is called.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class FourthSerializerHolder {
    public final KSerializer serializer() {
        return PostEmailRequestSerializer.INSTANCE;
    }
}
