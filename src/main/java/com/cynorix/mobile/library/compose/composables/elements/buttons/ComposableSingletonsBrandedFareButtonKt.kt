/*
 * Builds sample content of two branded fare buttons inside a button section. brandedFareLambda1
 * draws a Basic Economy button that has both a price and an originalPrice, then a Main button.
 * Each button takes its gradient color pair from AirlineDimens, is enabled, and has an empty click
 * handler, so tapping it does nothing. brandedFareLambda2 passes that lambda to buttonSection as
 * its content.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@SuppressLint("ComposableNaming")
internal object ComposableSingletonsBrandedFareButtonKt {
    // Lambda implementation for the content of the buttonSection
    val brandedFareLambda1: @Composable () -> Unit = {
        brandedFareButton(
            colorList = listOf(
                AirlineDimens.colors.basicEconomyGradientStart(),
                AirlineDimens.colors.basicEconomyGradientEnd()
            ),
            brandName = "Basic Economy",
            price = "$235",
            originalPrice = "$340",
            showAncillaryMessage = false,
            enabled = true,
            onClick = {}
        )

        // originalPrice is left to its default here
        brandedFareButton(
            colorList = listOf(
                AirlineDimens.colors.mainGradientStart(),
                AirlineDimens.colors.mainGradientEnd()
            ),
            brandName = "Main",
            price = "$285",
            showAncillaryMessage = false,
            enabled = true,
            onClick = {}
        )
    }

    /**
     * Kotlin initializes object properties in declaration order. brandedFareLambda1 must stay
     * declared above this field, or this field would read it before it is set and pass null.
     */
    val brandedFareLambda2: @Composable () -> Unit = {
        com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection(ComposableSingletonsBrandedFareButtonKt.brandedFareLambda1)
    }
}
