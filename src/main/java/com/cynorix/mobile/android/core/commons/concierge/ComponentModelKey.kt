package com.cynorix.mobile.android.core.commons.concierge

/**
 * Key annotation holding a [ConciergeExperienceType].
 */
annotation class ComponentModelKey(val value: ConciergeExperienceType)
