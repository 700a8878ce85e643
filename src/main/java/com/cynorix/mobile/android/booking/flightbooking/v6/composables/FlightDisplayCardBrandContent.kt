/*
 * Draws one fare brand as a price button: each invoke reads the current FlightSearchResultsBrand
 * from the shared MutableState, so a recomposition shows whatever name and colours it holds then.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import ff.ColorParser
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.library.compose.composables.elements.buttons.brandPriceButton

internal class FlightDisplayCardBrandContent(
    private val brand: MutableState<FlightSearchResultsBrand>,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Name and colours come from brand.value, with each hex colour string parsed by
        // ColorParser; the two caption texts are fixed literals, not taken from the brand.
        brandPriceButton(
            null,
            brand.value.name,
            "Price Difference",
            "+$1,241",
            null,
            brand.value.colors.map { ColorParser.parseHex(it) },
            null,
            false,
            false,
            FlightDisplayCardLambda3,
            null,
            null,
            false,
            null,
            false,
            composer,
            805571968,
            0,
            32209,
        )
    }
}
