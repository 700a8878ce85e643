/*
 * Describes a carousel's item count, position, forward-scroll ability and suspending scroll.
 */
package com.cynorix.mobile.library.compose.composables.peekingcarousel

interface CarouselState {
    val itemCount: Int
    val currentPosition: Int
    val canScrollForward: Boolean

    suspend fun scrollBy(delta: Float)
}
