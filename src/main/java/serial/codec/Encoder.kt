package serial.codec

import kotlinx.serialization.SerializationStrategy as Serializer
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule as SerializerRegistry

/**
 * An interface to the encoder that abstracts away the actual encoding format.
 *
 * See [encodeInt], [encodeByte], etc. for primitive types support, [beginStructure], [beginCollection],
 * and [CompositeEncoder] for composite objects encoding, and [encodeEnum] for enums.
 */
public interface Encoder {
    public val serializersModule: SerializerRegistry

    /**
     * Encodes notion of `null`.
     */
    public fun encodeNull()

    /**
     * Encoding of non-nullable values of [Boolean] type.
     */
    public fun encodeBoolean(value: Boolean)

    /**
     * Encoding of non-nullable values of [Byte] type.
     */
    public fun encodeByte(value: Byte)

    /**
     * Encoding of non-nullable values of [Short] type.
     */
    public fun encodeShort(value: Short)

    /**
     * Encoding of non-nullable values of [Int] type.
     */
    public fun encodeInt(value: Int)

    /**
     * Encoding of non-nullable values of [Long] type.
     */
    public fun encodeLong(value: Long)

    /**
     * Encoding of non-nullable values of [Float] type.
     */
    public fun encodeFloat(value: Float)

    /**
     * Encoding of non-nullable values of [Double] type.
     */
    public fun encodeDouble(value: Double)

    /**
     * Encoding of non-nullable values of [Char] type.
     */
    public fun encodeChar(value: Char)

    /**
     * Marks that a non-null value follows; does nothing by default.
     */
    fun encodeNotNullMark() {}

    /**
     * Encoding of non-nullable values of [String] type.
     */
    public fun encodeString(value: String)

    /**
     * Encodes an instance of an enum given by its [index] among the choices
     * determined by the [enumDescriptor].
     */
    public fun encodeEnum(enumDescriptor: Descriptor, index: Int)

    /**
     * Begins a nested structure in the encoded stream and returns
     * the encoder for its elements.
     */
    public fun beginStructure(descriptor: Descriptor): CompositeEncoder

    /**
     * Begins a collection of the given [collectionSize] in the encoded stream.
     * By default, this is the same as [beginStructure].
     */
    public fun beginCollection(descriptor: Descriptor, collectionSize: Int): CompositeEncoder {
        // The default ignores collectionSize. A format that must write the size up front has to
        // override this.
        return beginStructure(descriptor)
    }

    public fun <T> encodeSerializableValue(serializer: Serializer<T>, value: T)

    /**
     * Encode an optional [value].
     *
     * A nullable descriptor encodes the value directly; otherwise `null` is encoded,
     * or a "not null" mark followed by the value.
     */
    public fun <T : Any> encodeNullableSerializableValue(
        serializer: Serializer<T>,
        value: T?,
    ) {
       // A nullable descriptor lets the serializer handle null itself, so no mark is written. The
       // unchecked cast only widens T to T?.
       if (serializer.descriptor.isNullable){
           @Suppress("UNCHECKED_CAST")
           encodeSerializableValue(serializer as Serializer<T?>, value)
       } else {
           if (value == null) {
               // Null under a non-nullable descriptor is written as encodeNull alone, with no
               // mark.
               encodeNull()
           } else {
               // The mark must precede the value; decoders call decodeNotNullMark before the value
               // to tell it apart from null.
               encodeNotNullMark()
               encodeSerializableValue(serializer, value)
           }
       }

    }
}
