package serialization;

public final class ThirdSerializerHolder {
    /**
     * Returns the shared serializer instance rather than building a new one.
     */
    public final fb.a_2 serializer() {
        return ThirdSerializer.INSTANCE;
    }
}
