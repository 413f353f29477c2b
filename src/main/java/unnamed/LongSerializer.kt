/*
 * Long serializer with descriptor name "kotlin.Long" and LongKind; reading and writing delegate to
 * decoder.l() and encoder.p().
 */
package unnamed

object LongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LongKind)

    override fun deserialize(decoder: Decoder): Long = decoder.l()
    override fun serialize(encoder: Encoder, value: Long) = encoder.p(value)
}
