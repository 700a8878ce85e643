/*
 * Preview lambda that stacks four NextGenSkyMilesHeader variants in a column spaced by the theme's
 * small icon size. All four share the same badge URL, account name, tier label, number and mileage
 * strings, and pass false as the sixth argument. Only the color and the two leading boolean flags
 * differ between them.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.ColorIds

internal object ComposableSingletonsNextGenSkyMilesHeaderViewKt1 {
    val headerVariantsPreview: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ) {
            // The four calls cover every combination of the two leading flags: true/true and
            // false/true with the primary color, true/false with the secondary color, and
            // false/false with the tertiary color.
            NextGenSkyMilesHeader(
                ColorIds.header_primary,
                true,
                true,
                "https://cdn.example/content/dam/mobile/mm-badges/01-million.png",
                "Test Account",
                false,
                "Gold Medallion",
                "1234567890",
                "123,456"
            )
            // This call matches the first except that the first flag is false, which isolates that
            // flag's effect under the same color.
            NextGenSkyMilesHeader(
                ColorIds.header_primary,
                false,
                true,
                "https://cdn.example/content/dam/mobile/mm-badges/01-million.png",
                "Test Account",
                false,
                "Gold Medallion",
                "1234567890",
                "123,456"
            )
            NextGenSkyMilesHeader(
                ColorIds.header_secondary,
                true,
                false,
                "https://cdn.example/content/dam/mobile/mm-badges/01-million.png",
                "Test Account",
                false,
                "Gold Medallion",
                "1234567890",
                "123,456"
            )
            NextGenSkyMilesHeader(
                ColorIds.header_tertiary,
                false,
                false,
                "https://cdn.example/content/dam/mobile/mm-badges/01-million.png",
                "Test Account",
                false,
                "Gold Medallion",
                "1234567890",
                "123,456"
            )
        }
    }
}
