package unnamed

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments.
 *
 * This pool is a thread-safe static collection of segments.
 */
object SegmentPool {
  /**
   * The maximum number of bytes to pool.
   */
  const val MAX_SIZE = 64 * 1024 // 64 KiB.

  /** A sentinel segment indicating the pool is being modified. */
  @JvmField
  val LOCK = Segment(ByteArray(0), 0, 0, false, false)

  /**
   * The number of hash buckets, a power of two.
   */
  @JvmField
  val HASH_BUCKET_COUNT =
    Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

  /**
   * Hash buckets each contain a pool of reusable segments.
   */
  @JvmField
  val hashBuckets: Array<AtomicReference<Segment?>> = Array(HASH_BUCKET_COUNT) {
    AtomicReference()
  }

  /** Take a segment from the pool if one is available. */
  @JvmStatic
  fun take(): Segment {
    // Each thread maps to one bucket by thread id, which spreads contention across buckets.
    val firstRef = hashBucket()

    // Swapping in LOCK acts as a lock. Whoever gets a non-LOCK value owns the bucket until a real
    // head is set back. No thread ever waits.
    val first = firstRef.getAndSet(LOCK)
    if (first === LOCK) {
      // We didn't acquire the lock. Allocate an empty segment without waiting.
      return Segment()
    } else if (first == null) {
      // We acquired the lock but the list was empty. Release the lock.
      firstRef.set(null)
      return Segment()
    } else {
      // We acquired the lock and there's at least one segment in the list.
      firstRef.set(first.next)
      first.next = null
      // A pooled head's limit held the pooled byte count, so it is reset before reuse.
      first.limit = 0
      return first
    }
  }

  /** Recycle `segment`. May be ignored if the pool is full. */
  @JvmStatic
  fun recycle(segment: Segment) {
    require(segment.next == null && segment.prev == null)
    if (segment.shared) return // This segment cannot be recycled.

    val firstRef = hashBucket()
    val oldFirst = firstRef.getAndSet(LOCK)
    // On contention the segment is simply dropped and not pooled.
    if (oldFirst === LOCK) return // A take() is in progress.

    // For example, a head limit of 16384 means two segments are pooled, and the new head gets
    // 24576. Pooling stops once the count reaches 65536, which is eight segments.
    val oldFirstByteCount = oldFirst?.limit ?: 0
    if (oldFirstByteCount >= MAX_SIZE) {
      firstRef.set(oldFirst) // Pool is full. Give up.
      return
    }

    segment.next = oldFirst
    segment.pos = 0
    // The head's limit holds the pooled byte count, 8192 bytes per segment.
    segment.limit = oldFirstByteCount + 8192
    firstRef.set(segment)
  }

  /** Returns the hash bucket that the calling thread should use. */
  fun hashBucket(): AtomicReference<Segment?> {
    val threadId = Thread.currentThread().id
    // The mask works because the bucket count is a power of two. With 4 processors,
    // highestOneBit(7) gives 4 buckets, and thread id 10 maps to bucket 2.
    return hashBuckets[(threadId and (HASH_BUCKET_COUNT - 1L)).toInt()]
  }
}
