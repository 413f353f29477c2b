/*
 * Prints signed storage values as unsigned decimal text, passing it to writeString when unsigned
 * is true and to writeRaw otherwise.
 */
package unnamed

internal class UnsignedValueWriter(w: TextWriter, private val unsigned: Boolean) :
    ValueWriter(w) {
    override fun writeUByte(value: Byte) {
        // A byte of -1 is reinterpreted as 255, so s is "255".
        val s = value.toUByte().toString()
        if (unsigned) writeString(s) else writeRaw(s)
    }

    override fun writeUInt(value: Int) {
        val s = value.toUInt().toString()
        if (unsigned) writeString(s) else writeRaw(s)
    }

    override fun writeULong(value: Long) {
        val s = value.toULong().toString()
        if (unsigned) writeString(s) else writeRaw(s)
    }

    override fun writeUShort(value: Short) {
        val s = value.toUShort().toString()
        if (unsigned) writeString(s) else writeRaw(s)
    }
}
