/*
 * Borrowing allocates a new heap buffer each time, and recycled buffers are simply dropped.
 */
package memory

import java.nio.ByteBuffer

@PublishedApi
internal object HeapBufferPool : BufferPool {
  override fun recycle(instance: ByteBuffer) {
  }

  override fun borrow(size: Int): Memory = Memory(ByteBuffer.allocate(size))
}
