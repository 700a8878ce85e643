package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Icons of a menu service; the app uses [androidIconName].
 */
@Keep
data class MenuServiceIcon(
    @field:Expose val desktopSVGIconId: String? = null,
    @field:Expose val smallSVGIconId: String? = null,
    @field:Expose val largeGIFIconId: String? = null,
    @field:Expose val largePNGIconId: String? = null,
    @field:Expose val androidIconName: String? = null,
)
