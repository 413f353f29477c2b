/*
 * A sealed set of nine primitive kinds, each a singleton object, so callers match them with is
 * checks. checkPolymorphicKind rejects every one of them.
 */
package unnamed

public sealed class PrimitiveKind : SerialKind() {

    public object BooleanKind : PrimitiveKind()

    public object ByteKind : PrimitiveKind()

    public object CharKind : PrimitiveKind()

    public object ShortKind : PrimitiveKind()

    public object IntKind : PrimitiveKind()

    public object FloatKind : PrimitiveKind()

    /**
     * Represents a primitive of type [Long].
     */
    public object LongKind : PrimitiveKind()

    public object DoubleKind : PrimitiveKind()

    public object StringKind : PrimitiveKind()
}
