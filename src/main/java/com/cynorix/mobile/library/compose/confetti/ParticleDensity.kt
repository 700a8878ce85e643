package com.cynorix.mobile.library.compose.confetti

/**
 * Determines how dense the particles should be
 */
enum class ParticleDensity {
    /**
     * LIGHT is the density ConfettiViewModel uses when none is given.
     */
    LIGHT,
    MEDIUM,
    HEAVY
}
