/*
 * Provides a shared ValueEncoder instance whose static setup describes two tagged fields,
 * eventType with tag 1 and errorCode with tag 2. encode passes the value to ValueChecks.check and
 * treats the second argument as an EncodingContext.
 */
package unnamed;

public final class FailureEventEncoder implements ValueEncoder {
    public static final FailureEventEncoder INSTANCE = new FailureEventEncoder();

    // The field descriptions are built but not kept.
    static {
        FieldSpec.Builder eventTypeField = FieldSpec.builder("eventType");
        TagPropertyBuilder eventTypeTag = new TagPropertyBuilder();
        eventTypeTag.setTag(1);
        eventTypeField.withProperty(eventTypeTag.build()).build();
        FieldSpec.Builder errorCodeField = FieldSpec.builder("errorCode");
        TagPropertyBuilder errorCodeTag = new TagPropertyBuilder();
        errorCodeTag.setTag(2);
        errorCodeField.withProperty(errorCodeTag.build()).build();
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        ValueChecks.check(obj);
        // The second argument must be an EncodingContext, or the cast throws ClassCastException.
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
