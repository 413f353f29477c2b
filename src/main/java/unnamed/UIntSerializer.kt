/*
 * Writes a UInt as an inline Int with the same bits and reads it back the same way. For example,
 * 4294967295u is stored as -1 and decodes to 4294967295u again.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UIntSerializer : KSerializer<UInt> {
    override fun serialize(encoder: Encoder, value: UInt) = encodeValue(encoder, value.toInt())
    override fun deserialize(decoder: Decoder): UInt = decodeValue(decoder).toUInt()

    private fun decodeValue(decoder: Decoder): Int =
        decoder.decodeInline(descriptor).decodeInt()

    private fun encodeValue(encoder: Encoder, value: Int) =
        encoder.encodeInline(descriptor).encodeInt(value)

    override val descriptor: SerialDescriptor =
        ty3.a("kotlin.UInt", Int.serializer())
}
