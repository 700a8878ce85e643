/*
 * Picks the boarding zone text for an optional boarding pass and builds a gradient from two colour
 * strings.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.StartEndViewModel
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass

class ZoneInfo(
    private val boardingPass: MiriVikBoardingPass?,
    private val showBoardingZone: Boolean
) {
    val isZoneVisible: Boolean
        get() = true

    fun buildGradient(gradientColorStart: String?, gradientColorEnd: String?): StartEndViewModel? {
        return if (!gradientColorStart.isNullOrBlank() && !gradientColorEnd.isNullOrBlank()) {
            StartEndViewModel(gradientColorStart, gradientColorEnd)
        } else null
    }

    /**
     * Returns the pass's zone when showing is on, null when there is no pass, and an empty string
     * when showing is off.
     */
    fun getZone() = if (showBoardingZone) boardingPass?.zone else ""

    fun getZoneOrEmpty() = getZone()
}
