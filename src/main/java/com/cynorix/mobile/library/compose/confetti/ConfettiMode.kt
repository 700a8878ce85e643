package com.cynorix.mobile.library.compose.confetti

/**
 * Determines whether the confetti should last indefinitely
 */
enum class ConfettiMode {
    /**
     * This is the only mode and the view model's default.
     */
    INDEFINITE
}
