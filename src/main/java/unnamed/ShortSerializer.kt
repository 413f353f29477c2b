/*
 * Serializes a Short through the encoder's and decoder's short primitives and describes it as kind
 * SHORT.
 */
package unnamed

internal object ShortSerializer : KSerializer2<Short> {
    override fun serialize(
        encoder: Encoder,
        value: Short
    ) = encoder.encodeShort(value)

    override fun deserialize(decoder: Decoder): Short = decoder.decodeShort()
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT)
}
