/*
 * Enumerates three digital-ID tracking states, each with a fixed display label.
 */
package com.cynorix.mobile.android.profile.constants

enum class DigitalIdTrackValue {
    TRUE,
    FALSE,
    UNENROLLED;

    /**
     * The when is exhaustive over every constant, so a new constant forces a new branch.
     */
    fun digitalIdTrackValuesMapping(): String {
        return when(this) {
            DigitalIdTrackValue.TRUE -> "Opted In"
            DigitalIdTrackValue.FALSE -> "Opted Out"
            DigitalIdTrackValue.UNENROLLED -> "Unenrolled"
        }
    }
}
