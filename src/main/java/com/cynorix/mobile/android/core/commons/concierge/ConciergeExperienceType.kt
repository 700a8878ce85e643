package com.cynorix.mobile.android.core.commons.concierge

/**
 * Type of concierge experience.
 */
enum class ConciergeExperienceType {
    /**
     * Used as ComponentModelKey values, so renaming one changes matching keys.
     */
    CHAT,
    SKY_CLUB,
    MPC,
    NONE
}
