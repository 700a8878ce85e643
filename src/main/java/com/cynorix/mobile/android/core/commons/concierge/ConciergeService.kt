package com.cynorix.mobile.android.core.commons.concierge

import androidx.fragment.app.FragmentManager

/**
 * Service interface for launching concierge experiences.
 */
interface ConciergeService {
    /**
     * Launches the specified concierge experience.
     *
     * @param fragmentManager Fragment manager used to show the experience.
     * @param type Type of concierge experience
     * @param launchContext A subclass of [ConciergeContext] containing launch parameters specific to the component type.
     */
    fun launch(
        fragmentManager: FragmentManager,
        type: ConciergeExperienceType,
        launchContext: ConciergeContext? = null,
    )

    /**
     * Checks if the device/app supports displaying the concierge modal.
     */
    fun isConciergeSupported(): Boolean
}
