/*
 * Reads upstream's buffered bytes without consuming them, copying from expectedPos onward into the
 * sink. Each read first checks that upstream's head segment and its pos still match what was
 * recorded.
 */
package unnamed

import kotlin.math.min

/**
 * A peek stays valid only while the upstream head segment and its pos are unchanged. Reads
 * advance expectedPos but consume nothing upstream.
 */
class PeekSource(private val upstream: BufferedByteSource) : ByteSource {
  private val buffer: SegmentedBuffer = upstream.buffer
  private var closed: Boolean = false
  private var expectedPos: Long = 0
  private var expectedSegment: BufferSegment? = buffer.head
  /**
   * The value -1 marks that no head segment existed when the peek was created.
   */
  private var expectedSegmentPos: Int = expectedSegment?.pos ?: -1

  override fun read(sink: SegmentedBuffer, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }

    val oldExpectedSegment = expectedSegment
    val head = buffer.head
    check(oldExpectedSegment == null || oldExpectedSegment === head && expectedSegmentPos == head!!.pos) {
        "Peek source is invalid because upstream source was used"
    }

    if (byteCount == 0L) return 0L
    // Asks upstream to buffer at least one unread byte; if it cannot, the peek is at end of stream
    // and returns -1.
    if (!upstream.request(expectedPos + 1)) return -1L
    if (expectedSegment == null && buffer.head != null) {
      expectedSegment = buffer.head
      expectedSegmentPos = buffer.head!!.pos
    }
    // For example, with buffer.size 10, expectedPos 4 and byteCount 100, six bytes are copied.
    val toRead = min(byteCount, buffer.size - expectedPos)
    buffer.copyTo(sink, expectedPos, toRead)
    expectedPos += toRead
    return toRead
  }

  override fun timeout() = upstream.timeout()

  override fun close() {
    closed = true
  }
}
