/*
 * serializer() returns FirstSerializer.INSTANCE, typed as a kotlinx KSerializer.
 */
package serialization;

public final class FirstSerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return FirstSerializer.INSTANCE;
    }
}
