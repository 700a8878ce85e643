/*
 * Lends Memory of a requested size and takes ByteBuffers back.
 */
package memory

import java.nio.ByteBuffer

interface BufferPool {
  fun recycle(instance: ByteBuffer)

  fun borrow(size: Int): Memory
}
