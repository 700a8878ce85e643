/*
 * Shows an AmenitiesCardView in the Compose preview with fixed sample data. The foreground is the
 * theme's n0 color, two brand colors are parsed from hex, and the card gets nine staging image
 * URLs and placeholder meal and disclaimer texts.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * The function takes no parameters, so the preview tooling can call it directly.
 */
@Preview
@Composable
fun previewAmenitiesCardView() {
    val foreground = AirlineDimens.colors.n0
    // The hex strings are passed without a leading '#'.
    val brandColors = listOf(ColorParser.parseHex("1B3C77"), ColorParser.parseHex("4E67D5"))
    // Nine image URLs are given as the amenity entries.
    val amenities = listOf("https://stg-content.example/content/dam/content-api/sprites/mobile/amenity_24_hour_wifi@3x.png", "https://stg-content.example/content/dam/content-api/sprites/mobile/flight_amenity_satellite_icon@2x.png", "https://stg-content.example/content/dam/content-api/sprites/mobile/flight_amenity_personal_ent_icon@3x.png", "https://stg-content.example/content/dam/content-api/sprites/mobile/studio-icon@3x.png", "https://stg-content.example/content/dam/content-api/sprites/mobile//amenity_wifi_new@3x.png", "https://stg-content.example/content/dam/content-api/sprites/mobile/flight_amenity_usb_power_icon@3x.png", "https://stg-content.example/content/dam/content-api/sprites/mobile/amenity_ac_power@3x.png", "https://stg-content.example/content/dam/content-api/sprites/mobile/amenities_small_blue_mileage_booster.png", "https://stg-content.example/content/dam/content-api/sprites/mobile/9_inch_icon@3x.png")
    val mealServiceMessage = "Lorem Ipsum, Lorem Ipsum, Lorem Ipsum, and Lorem Ipsum"
    val disclaimer = "In-Flight Services and amenities may vary and are subject to change. ($) - Available for purchase"

    // Only the six fields without defaults are passed, so amenityList, fareDetailList, coreBrand,
    // fareOption and the click callback keep their default values.
    AmenitiesCardView(
        AmenitiesCardData(
            cabinName = "Comfort+",
            foregroundColor = foreground,
            brandColors = brandColors,
            amenities = amenities,
            mealServiceMessage = mealServiceMessage,
            disclaimer = disclaimer
        )
    )
}
