/*
 * Holds one bullet line of an upsell card and derives its display values from the raw strings.
 * Only the constructor values go into a Parcel. The derived fields are skipped and recomputed each
 * time an instance is built, including after unparceling. Because of this, a color string that
 * toColorInt cannot parse throws IllegalArgumentException during construction.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels

import android.os.Parcelable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.NotInterested
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.graphics.toColorInt

import com.cynorix.mobile.android.ResourceIds3

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class PropertyBulletViewModel(
    val text: String,
    val icons: String?,
    val displayDefault: String? = null,
    val footer: String?,
    val rawColorStrings: List<String>,
    // 1-based position of the footer in the terms and conditions, 0 when absent
    val indexInTerms: Int?
) : Parcelable {
    /**
     * Only the exact string "y" turns this on, so null or "Y" leave it off.
     */
    @IgnoredOnParcel
    val display = displayDefault == "y"
    @IgnoredOnParcel
    val showColors = (icons != "restrictions")
    // brandColors holds the colors parsed from the strings in rawColorStrings
    @IgnoredOnParcel
    val brandColors = rawColorStrings.map { Color(it.toColorInt()) }
    /**
     * An icons value of "restrictions" selects the no-sign icon and its description and hides the
     * colors. Any other value, null included, selects the checkmark.
     */
    @IgnoredOnParcel
    val iconName = if (icons == "restrictions") {"nosign"} else {"checkmark"}
    @IgnoredOnParcel
    val icon: ImageVector = if (iconName == "checkmark") {Icons.Filled.Done} else {Icons.Filled.NotInterested}
    @IgnoredOnParcel
    val contentDescription: Int = if (iconName == "checkmark") {ResourceIds3.checkmarkContentDescription} else {ResourceIds3.noSignContentDescription}
}
