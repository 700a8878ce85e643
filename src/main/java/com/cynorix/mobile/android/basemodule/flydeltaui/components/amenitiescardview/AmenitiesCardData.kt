/*
 * Immutable input for one amenities card: cabin name, optional colors, amenity strings, and
 * optional meal and disclaimer texts. Its fare item lists default to empty and its click callback
 * defaults to doing nothing.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview

import androidx.compose.ui.graphics.Color

data class AmenitiesCardData(
    val cabinName: String,
    val foregroundColor: Color?,
    val brandColors: List<Color>?,
    val amenities: List<String>,
    val mealServiceMessage: String?,
    val disclaimer: String?,
    val amenityList: List<AmenityFareItem> = emptyList(),
    val fareDetailList: List<AmenityFareItem> = emptyList(),
    val coreBrand: String? = null,
    val fareOption: String? = null,
    val onAmenitiesIconsClick: (List<String>) -> Unit = {}
)
