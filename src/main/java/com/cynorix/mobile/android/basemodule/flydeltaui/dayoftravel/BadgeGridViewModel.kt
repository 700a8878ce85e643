/*
 * Builds the ordered list of boarding-pass badges from fixed constructor inputs. Every call
 * rebuilds the list, so hasBadges pays for a full build.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.lifecycle.ViewModel

class BadgeGridViewModel(
    private val skyPriority: Boolean = false,
    private val tsaLine: TSALine? = null,
    private val biometric: Boolean = false,
    private val customBadges: List<BoardingPassBadgeItem> = listOf(),
    private val isTouchless: Boolean = false,
) : ViewModel() {
    /**
     * Custom badges come first, followed by the touchless, TSA and sky priority badges that apply.
     */
    fun buildBadges(): List<BoardingPassBadgeItem> {
        // A touchless badge appears only when biometric is true. isTouchless then picks its
        // variant and is ignored otherwise.
        val touchless = if (biometric) {
            BoardingPassBadgeItem.TouchlessBadge(isTouchless)
        } else {
            null
        }
        val tsa = tsaLine?.let { BoardingPassBadgeItem.TsaBadge(it, biometric) }
        val sky = if (skyPriority) BoardingPassBadgeItem.IconBadge else null

        // Example: two custom badges, biometric true, no TSA line and skyPriority true give
        // [custom1, custom2, TouchlessBadge, IconBadge].
        return customBadges + listOfNotNull(touchless, tsa, sky)
    }

    fun hasBadges(): Boolean = buildBadges().isNotEmpty()
}
