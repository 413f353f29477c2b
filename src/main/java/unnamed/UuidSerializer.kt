/*
 * Serializes a Uuid as its string form under a STRING descriptor; deserialize parses the decoded
 * string back with Uuid.parse.
 */
package unnamed

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
object UuidSerializer : KSerializer<Uuid> {
  override val descriptor: SerialDescriptor =
    PrimitiveSerialDescriptor("kotlin.uuid.Uuid", PrimitiveKind.STRING)

  override fun serialize(encoder: Encoder, value: Uuid) {
    encoder.encodeString(value.toString())
  }

  override fun deserialize(decoder: Decoder): Uuid {
    return Uuid.parse(decoder.decodeString())
  }
}
