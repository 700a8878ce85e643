package com.cynorix.mobile.android.core.commons.concierge

import androidx.compose.runtime.Composable

/**
 * Interface for component factories to provide composable UI.
 */
interface SharedComponentInterface {
    /**
     * Provides the composable UI for this component.
     *
     * @param experienceType The type of concierge experience.
     * @param component The component model containing configuration for this component.
     * @return A composable function that displays the component UI.
     */
    @Composable
    fun getUIComponent(
        experienceType: ConciergeExperienceType,
        component: ConciergeComponentModel
    ): @Composable () -> Unit
}
