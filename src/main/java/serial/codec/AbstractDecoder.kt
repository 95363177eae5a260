/*
 * Lets a decoder implement only whole-value reads. Every per-element read of CompositeDecoder
 * ignores the descriptor and index and forwards to the matching decodeX call, so elements are
 * consumed purely in stream order. Serializable elements, nullable or not, pass through
 * decodeSerializableValueInternal.
 */
package serial.codec

import kotlinx.serialization.DeserializationStrategy as Deserializer
import kotlinx.serialization.descriptors.SerialDescriptor as Descriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class AbstractDecoder : Decoder, CompositeDecoder {

    /**
     * Read only for elements whose descriptor is not nullable; true means a value follows.
     */
    abstract override fun decodeNotNullMark(): Boolean

    abstract override fun decodeNull(): Nothing?

    abstract override fun decodeBoolean(): Boolean

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeFloat(): Float

    abstract override fun decodeDouble(): Double

    abstract override fun decodeChar(): Char

    abstract override fun decodeString(): String

    abstract override fun <T> decodeSerializableValue(deserializer: Deserializer<T>): T

    final override fun decodeBooleanElement(descriptor: Descriptor, index: Int): Boolean =
        decodeBoolean()

    final override fun decodeByteElement(descriptor: Descriptor, index: Int): Byte =
        decodeByte()

    final override fun decodeCharElement(descriptor: Descriptor, index: Int): Char =
        decodeChar()

    final override fun decodeDoubleElement(descriptor: Descriptor, index: Int): Double =
        decodeDouble()

    final override fun decodeFloatElement(descriptor: Descriptor, index: Int): Float =
        decodeFloat()

    final override fun decodeIntElement(descriptor: Descriptor, index: Int): Int =
        decodeInt()

    final override fun decodeLongElement(descriptor: Descriptor, index: Int): Long =
        decodeLong()

    final override fun decodeShortElement(descriptor: Descriptor, index: Int): Short =
        decodeShort()

    final override fun decodeStringElement(descriptor: Descriptor, index: Int): String =
        decodeString()

    /**
     * previousValue is passed on so that an override of decodeSerializableValueInternal can merge
     * with it; the default ignores it.
     */
    final override fun <T> decodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?,
    ): T = decodeSerializableValueInternal(deserializer, previousValue)

    final override fun <T : Any> decodeNullableSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Deserializer<T?>,
        previousValue: T?,
    ): T? = when {
        // The not-null mark is read only when the descriptor is not nullable, mirroring
        // Encoder.encodeNullableSerializableValue: a false mark yields decodeNull, a true mark
        // decodes the value. A nullable descriptor skips the mark and lets the deserializer handle
        // null itself.
        !deserializer.descriptor.isNullable && !decodeNotNullMark() -> decodeNull()
        else -> decodeSerializableValueInternal(deserializer, previousValue)
    }


    /**
     * Decodes the value of a serializable element; invoked by both
     * [decodeSerializableElement] and [decodeNullableSerializableElement].
     */
    open fun <T> decodeSerializableValueInternal(
        deserializer: Deserializer<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

}
