package com.cynorix.mobile.library.compose.confetti

/**
 * Determines the particle size
 */
enum class ParticleSize {
    /**
     * SMALL is the size ConfettiViewModel uses when none is given.
     */
    SMALL,
    MEDIUM,
    LARGE
}
