/*
 * Adapts an OutputStream to Sink. write drains byteCount bytes from the front of the Buffer's
 * segment chain into the stream, checking the timeout before each chunk and recycling each emptied
 * segment. flush and close pass straight to the stream.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream

class OutputStreamSink(
  private val out: OutputStream,
  private val timeout: Timeout
) : Sink {

  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {
    checkOffsetAndCount(source.size, 0L, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head: Segment = source.head!!
      val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)
      head.pos += toCopy
      remaining -= toCopy.toLong()
      source.size -= toCopy.toLong()
      // An emptied head is unlinked before it is recycled, so the buffer never points at a reused
      // segment.
      if (head.pos == head.limit) {
        source.head = head.pop()
        recycle(head)
      }
    }
  }

  @Throws(IOException::class)
  override fun flush() {
    out.flush()
  }

  override fun timeout(): Timeout = timeout
  override fun close() = out.close()
  override fun toString() = "sink($out)"
}
