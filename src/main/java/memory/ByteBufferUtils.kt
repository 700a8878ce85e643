/*
 * Extension helpers that copy byte ranges out of a ByteBuffer into arrays, buffers and Memory.
 * Each helper uses System.arraycopy when the buffers are array-backed and writable. Otherwise it
 * works on a duplicate so that the source buffer's position and limit stay unchanged.
 */
package memory

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The result shares content with this buffer and covers the range from offset to offset plus
 * length. This buffer's own position and limit are left as they were.
 */
fun ByteBuffer.slice2(offset: Int, length: Int): ByteBuffer = duplicate().apply {
  position(offset)
  limit(offset + length)
}.slice()

fun ByteBuffer.copyTo(destination: ByteArray, offset: Int, length: Int, destinationOffset: Int) {
  if (hasArray() && !isReadOnly) {
    System.arraycopy(
        array(),
        arrayOffset() + offset,
        destination,
        destinationOffset,
        length
    )
  } else {
    duplicate().apply {
      // The limit is set before the position so that the position is never placed beyond the
      // current limit.
      limit(offset + length)
      position(offset)
    }.get(destination, destinationOffset, length)
  }
}

/**
 * Copies exactly destination.remaining() bytes starting at offset in this buffer, and advances the
 * destination's position by that count.
 */
fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int) {
  val remaining = destination.remaining()

  if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
    val destinationPosition = destination.position()
    System.arraycopy(
        array(),
        arrayOffset() + offset,
        destination.array(),
        destination.arrayOffset() + destinationPosition,
        remaining
    )
    // System.arraycopy does not move buffer positions, so the destination is advanced by hand to
    // match what put does on the other path.
    destination.position(destinationPosition + remaining)
  } else {
    val mine = duplicate().apply {
      limit(offset + remaining)
      position(offset)
    }

    destination.put(mine)
  }

}

// Copies all remaining bytes into destination at offset and consumes them from this buffer
fun ByteBuffer.copyTo(destination: Memory, offset: Int) {
  if (hasArray() && !isReadOnly) {

    val added = Memory(ByteBuffer.wrap(
        this.array(),
        arrayOffset() + position(),
        remaining()
    ).slice().order(ByteOrder.BIG_ENDIAN))

    added.copyTo(destination, 0, added.buffer.remaining(), offset)

    // The array path leaves the position untouched, so it is moved to the limit to consume the
    // bytes, as put(this) does on the other path.
    position(limit())
  } else {
    destination.buffer.slice2(offset, remaining()).put(this)
  }
}
