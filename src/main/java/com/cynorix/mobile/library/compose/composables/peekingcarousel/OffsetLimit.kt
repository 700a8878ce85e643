package com.cynorix.mobile.library.compose.composables.peekingcarousel

/**
 * Nothing here enforces min <= max.
 */
data class OffsetLimit(val min: Float, val max: Float)
