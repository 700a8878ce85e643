/*
 * Memory is an inline wrapper around a ByteBuffer. It slices and copies by absolute offsets rather
 * than by the buffer's position. The Long overloads check that each value stays below
 * Int.MAX_VALUE and then delegate to the Int versions, throwing IllegalArgumentException
 * otherwise.
 */
package memory

import java.nio.ByteBuffer
import java.nio.ByteOrder

@JvmInline
value class Memory(val buffer: ByteBuffer) {
  companion object {
    /**
     * A single shared zero-length instance.
     */
    val empty = Memory(ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN))
  }

  fun slice(offset: Int, length: Int) = Memory(buffer.slice2(offset, length))

  fun copyTo(destination: Memory, offset: Int, length: Int, destinationOffset: Int) {
    // The fast path needs both buffers to be array-backed and writable, because ByteBuffer.array()
    // throws on read-only buffers.
    if (buffer.hasArray() && destination.buffer.hasArray() && !buffer.isReadOnly && !destination.buffer.isReadOnly) {

      System.arraycopy(
          buffer.array(),
          buffer.arrayOffset() + offset,
          destination.buffer.array(),
          destination.buffer.arrayOffset() + destinationOffset,
          length
      )
    } else {
      // Duplicates are used so that neither the source's nor the destination's position and limit
      // change.
      val inputBuffer = buffer.duplicate().apply {
        position(offset)
        limit(offset + length)
      }
      val outputBuffer = destination.buffer.duplicate().apply {
        position(destinationOffset)
      }
      // put throws BufferOverflowException if fewer than length bytes remain in the destination
      // after destinationOffset.
      outputBuffer.put(inputBuffer)
    }
  }

  fun copyTo(destination: Memory, offset: Long, length: Long, destinationOffset: Long) {
    // Each value has to fit into an Int before the Int overload is used
    if (offset >= Int.MAX_VALUE) failLongToIntConversion(offset, "offset")
    // Because the test is >=, Int.MAX_VALUE itself is rejected as well.
    if (length >= Int.MAX_VALUE) failLongToIntConversion(length, "length")
    if (destinationOffset >= Int.MAX_VALUE) failLongToIntConversion(destinationOffset, "destinationOffset")
    copyTo(
        destination,
        offset.toInt(),
        length.toInt(),
        destinationOffset.toInt()
    )
  }

  /**
   * Applies the same range checks as the Long copyTo before delegating to slice.
   */
  fun sliceLong(offset: Long, length: Long): Memory {
    if (offset >= Int.MAX_VALUE) failLongToIntConversion(offset, "offset")
    if (length >= Int.MAX_VALUE) failLongToIntConversion(length, "length")
    return slice(offset.toInt(), length.toInt())
  }
}

/** A Long offset or length that doesn't fit into an Int. */
private fun failLongToIntConversion(value: Long, name: String): Nothing =
    throw IllegalArgumentException("Long value $value of $name doesn't fit into 32-bit integer")
