/*
 * serializer() returns SecondSerializer.INSTANCE, typed as a kotlinx KSerializer.
 */
package serialization;

public final class SecondSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return SecondSerializer.INSTANCE;
    }
}
