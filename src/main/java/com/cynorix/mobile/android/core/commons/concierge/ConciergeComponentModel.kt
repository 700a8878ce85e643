package com.cynorix.mobile.android.core.commons.concierge

/**
 * Sealed class hierarchy for all component models.
 *
 * Each concrete component model is a data class that extends this sealed class.
 *
 * The sealed class extends [SharedComponentModel] to provide shared configuration
 * properties that apply to all concierge experiences (e.g., showCloseButton).
 */
sealed class ConciergeComponentModel(showCloseButton: Boolean = false) :
    SharedComponentModel(showCloseButton)
