/*
 * Returns ModelSerializer.INSTANCE, typed as fb.a_2, each time serializer() is called.
 */
package app.model2;

public final class SerializerAccess {
    public final fb.a_2 serializer() {
        return ModelSerializer.INSTANCE;
    }
}
