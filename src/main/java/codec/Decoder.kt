package codec

import app.codec.ObjectCodec
import descriptors.DescriptorMember

/**
 * Reading contract for one format; each decode call consumes the next value, so callers must
 * request values in the order they were written.
 */
public interface Decoder {
    /** Декодирует значение типа «Целый» для данного [descriptor] */
    public fun decodeElementIndex(descriptor: DescriptorMember): Int
    
    /** Декодирует значение с помощью переданного [deserializer]. */
    public fun <T> decodeSerializableValue(deserializer: ObjectCodec<T>): T = deserializer.deserialize(this)
    
    /**
     * Returns true when a non-null value follows; call it before decoding a nullable value and
     * decode nothing further when it returns false.
     */
    public fun decodeNotNullMark(): Boolean
    
    /** Декодирует значение типа «Булево» (representation `Z`) */
    public fun decodeBoolean(): Boolean
    
    /** Декодирует значение типа «Байт» (representation `B`) */
    public fun decodeByte(): Byte
    
    /** Декодирует значение типа «Короткое» (representation `S`) */
    public fun decodeShort(): Short
    
    /** Декодирует значение типа «Целый» (representation `I`) */
    public fun decodeInt(): Int
    
    /** Декодирует значение типа «Длинный» (representation `J`) */
    public fun decodeLong(): Long
    
    /** Декодирует значение типа «Плавающий» (representation `F`) */
    public fun decodeFloat(): Float
    
    /** Decodes a value of type `Double`. Represented as `D` in the JVM */
    public fun decodeDouble(): Double
    
    /** Декодирует значение типа «Символ» (representation `C`) */
    public fun decodeChar(): Char
    
    /** Декодирует значение типа «Строка» (representation `Ljava/lang/String;`) */
    public fun decodeString(): String

    /**
     * Returns a decoder for the single underlying value of an inline type described by descriptor;
     * it may be this decoder itself.
     */
    public fun decodeInline(descriptor: DescriptorMember): Decoder

	
    /**
     * Начинает декодирование структуры. Возвращает [CompositeDecoder]
     * для данного [descriptor].
     */
    fun beginStructure(descriptor: DescriptorMember): CompositeDecoder

}
