/*
 * Holds display data for one loyalty program row: string and drawable resource ids, optional
 * accessibility and test labels, a program type that defaults to UNKNOWN, and an optional click
 * callback.
 */
package com.cynorix.mobile.android.profile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LoyaltyProgramItem(
    @StringRes val text: Int,
    @DrawableRes val icon: Int,
    val iconContentDescription: String? = null,
    @StringRes val buttonText: Int,
    val testTag: String? = null,
    val buttonClicked: (() -> Unit)? = null,
    val businessTravelProgramType: BusinessTravelProgramType = BusinessTravelProgramType.UNKNOWN,
    val accessibilityId: Int? = null
) {
    /**
     * The output is labelled LoyaltyPrograms rather than the class name, and buttonClicked prints
     * through the lambda's own toString.
     */
    override fun toString(): String =
        "LoyaltyPrograms(text=$text, icon=$icon, iconContentDescription=$iconContentDescription, " +
            "buttonText=$buttonText, testTag=$testTag, buttonClicked=$buttonClicked, " +
            "businessTravelProgramType=$businessTravelProgramType, accessibilityId=$accessibilityId)"
}
