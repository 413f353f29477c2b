/*
 * Helpers for polymorphic serializers. The pair check forwards to validateSerializerPair, the kind
 * check rejects some kinds, and the discriminator lookup prefers an annotation over the Json
 * setting.
 */
package unnamed

internal fun checkSerializerPair(serializer: SerialPair, actualSerializer: SerialPair, discriminator: String) {
    validateSerializerPair(serializer, actualSerializer, discriminator)
}

internal fun checkPolymorphicKind(kind: SerialKind) {
    // Enum, primitive and polymorphic kinds throw IllegalStateException and any other kind passes,
    // so an IntKind descriptor fails with the primitives message.
    when (kind) {
        is SerialKind.EnumKind -> throw IllegalStateException(
            "Enums cannot be serialized polymorphically with 'type' parameter. " +
                "You can use 'JsonBuilder.useArrayPolymorphism' instead"
        )
        is PrimitiveKind -> throw IllegalStateException(
            "Primitives cannot be serialized polymorphically with 'type' parameter. " +
                "You can use 'JsonBuilder.useArrayPolymorphism' instead"
        )
        is PolymorphicKind -> throw IllegalStateException(
            "Actual serializer for polymorphic cannot be polymorphic itself"
        )
        else -> {}
    }
}

internal fun SerialDescriptor.findClassDiscriminator(json: Json): String {
    // The first JsonClassDiscriminator annotation wins; without one, the value comes from
    // json.c().e().
    for (annotation in annotations) {
        if (annotation is JsonClassDiscriminator)
            return annotation.discriminator
    }
    return json.c().e()
}

internal fun validateSerializerPair(serializer: SerialPair, actualSerializer: SerialPair, discriminator: String) {
    // No checks are performed.
}
