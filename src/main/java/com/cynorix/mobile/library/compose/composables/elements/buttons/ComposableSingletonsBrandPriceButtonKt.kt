/*
 * Holds fixed composable lambdas as singleton fields, each drawing one piece of button content:
 * SampleButtonContent with a fixed label, a call to showAncillaryMessage, or a brand price header.
 * Nothing here keeps state, and each field is built once when the object is initialized, so every
 * read returns the same lambda instance.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

/**
 * The annotation turns off the ComposableNaming lint check for every member of this object.
 */
@SuppressLint("ComposableNaming")
internal object ComposableSingletonsBrandPriceButtonKt {
    // Lambda implementations for content composables in BrandPriceButton
    val brandPriceLambda1: @Composable () -> Unit = {
        com.cynorix.mobile.library.compose.composables.elements.buttons.SampleButtonContent("In Policy Department")
    }

    val brandPriceLambda2: @Composable () -> Unit = {
        com.cynorix.mobile.library.compose.composables.elements.buttons.SampleButtonContent("In Policy Business")
    }

    val brandPriceLambda3: @Composable () -> Unit = {
        com.cynorix.mobile.library.compose.composables.elements.buttons.SampleButtonContent("Out of Policy Business")
    }

    /**
     * This field and the next three share one body but are separate lambda instances, so a
     * reference comparison still tells them apart.
     */
    val brandPriceLambda4: @Composable () -> Unit = {
        showAncillaryMessage()
    }

    val brandPriceLambda5: @Composable () -> Unit = {
        showAncillaryMessage()
    }

    val brandPriceLambda6: @Composable () -> Unit = {
        showAncillaryMessage()
    }

    val brandPriceLambda7: @Composable () -> Unit = {
        showAncillaryMessage()
    }

    /**
     * The in-policy and out-of-policy headers differ only in title and background image, and both
     * use the same top-right label.
     */
    val brandPriceInPolicy: @Composable () -> Unit = {
        showBrandPriceHeader(
            title = "In Policy",
            backgroundImage = "https://stg-content.airline.example/content/dam/content-api/images/InPolicy3x.png",
            topRightLabel = "Negotiated Fare"
        )
    }

    val brandPriceOutOfPolicy: @Composable () -> Unit = {
        showBrandPriceHeader(
            title = "Out of Policy",
            backgroundImage = "https://stg-content.airline.example/content/dam/content-api/images/OutPolicy3x.png",
            topRightLabel = "Negotiated Fare"
        )
    }

    val brandPriceLambda10: @Composable () -> Unit = {
        com.cynorix.mobile.library.compose.composables.elements.buttons.SampleButtonContent("Selected State")
    }
}
