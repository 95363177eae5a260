/*
 * Lets an encoder implement only whole-value writes plus one filter. Every per-element write of
 * CompositeEncoder first asks shouldEncodeElement with the descriptor and index, and calls the
 * matching encodeX only when it returns true, so a skipped element leaves nothing in the output.
 * encodeSerializableValue and encodeNullableSerializableValue are left abstract, so each subclass
 * supplies its own handling of nested and optional values.
 */
package serial.codec

import kotlinx.serialization.SerializationStrategy as Serializer
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.encoding.CompositeEncoder

abstract class AbstractEncoder : Encoder, CompositeEncoder {

    abstract override fun encodeBoolean(value: Boolean)

    abstract override fun encodeByte(value: Byte)

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeLong(value: Long)

    abstract override fun encodeFloat(value: Float)

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeChar(value: Char)

    abstract override fun encodeString(value: String)

    /**
     * A flag that indicates whether the element at [index] of [descriptor] should be encoded.
     *
     * It is checked by every element encoding function of this class;
     * if `false` is returned the element is not encoded.
     */
    abstract fun shouldEncodeElement(descriptor: Descriptor, index: Int): Boolean


    /**
     * The primitive element writes all follow this shape: the filter decides, then the plain value
     * write runs with no trace of the index.
     */
    final override fun encodeBooleanElement(descriptor: Descriptor, index: Int, value: Boolean) {
        if (this.shouldEncodeElement(descriptor, index)) encodeBoolean(value)
    }

    final override fun encodeByteElement(descriptor: Descriptor, index: Int, value: Byte) {
        if (this.shouldEncodeElement(descriptor, index)) encodeByte(value)
    }

    final override fun encodeShortElement(descriptor: Descriptor, index: Int, value: Short) {
        if (this.shouldEncodeElement(descriptor, index)) encodeShort(value)
    }

    final override fun encodeIntElement(descriptor: Descriptor, index: Int, value: Int) {
        if (this.shouldEncodeElement(descriptor, index)) encodeInt(value)
    }

    final override fun encodeLongElement(descriptor: Descriptor, index: Int, value: Long) {
        if (this.shouldEncodeElement(descriptor, index)) encodeLong(value)
    }

    final override fun encodeFloatElement(descriptor: Descriptor, index: Int, value: Float) {
        if (this.shouldEncodeElement(descriptor, index)) encodeFloat(value)
    }

    final override fun encodeDoubleElement(descriptor: Descriptor, index: Int, value: Double) {
        if (this.shouldEncodeElement(descriptor, index)) encodeDouble(value)
    }

    final override fun encodeCharElement(descriptor: Descriptor, index: Int, value: Char) {
        if (this.shouldEncodeElement(descriptor, index)) encodeChar(value)
    }

    final override fun encodeStringElement(descriptor: Descriptor, index: Int, value: String) {
        if (this.shouldEncodeElement(descriptor, index)) encodeString(value)
    }


    final override fun <T> encodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        serializer: Serializer<T>,
        value: T,
    ) {
        // The filter runs before the serializer is touched, so a skipped element writes none of
        // its nested structure.
        if (this.shouldEncodeElement(descriptor, index)) encodeSerializableValue(serializer, value)
    }


    final override fun <T : Any> encodeNullableSerializableElement(
        descriptor: Descriptor,
        index: Int,
        serializer: Serializer<T>,
        value: T?,
    ) {
        // The filter is checked once for the whole optional element, so a skipped element writes
        // neither a null nor a not-null mark.
        if (this.shouldEncodeElement(descriptor, index)) encodeNullableSerializableValue(
            serializer,
            value,
        )
    }


    /**
     * Redeclared abstract, so subclasses choose how nested values are written; the element writes
     * above reach it only after the filter passes.
     */
    abstract override fun <T> encodeSerializableValue(
        serializer: Serializer<T>,
        value: T,
    )


    /**
     * Encode an optional [value].
     */
    abstract override fun <T : Any> encodeNullableSerializableValue(
        serializer: Serializer<T>,
        value: T?,
    )
}
