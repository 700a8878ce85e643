/*
 * Request body listing brand-and-product pairs; the untyped fleets field defaults to null when
 * omitted.
 */
package com.cynorix.mobile.android.core.domain.compareexperiences

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class CompareExperienceRequest(
    @Expose val brandAndProducts: List<BrandAndProduct>,
    @Expose val fleets: Any? = null
)
