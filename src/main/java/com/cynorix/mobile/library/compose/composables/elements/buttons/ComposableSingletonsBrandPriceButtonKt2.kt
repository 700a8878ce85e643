/*
 * Builds one preview lambda that places ten brandPriceButton calls inside a single buttonSection.
 * Shared label and value strings are declared once at the top, and every button reuses them. Each
 * call changes only a few options, such as dark mode, miles, overflow, sold-out text or a border.
 * Top and bottom slot content comes from lambdas held in sibling singleton objects, so those
 * objects must define the fields named here. Seat deal colors come from ColorParser.parseHex on
 * six-character hex strings, in two palettes of two colors each.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.runtime.Composable
import ff.ColorParser
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Preview content showing the brand price button in its different states.
internal object ComposableSingletonsBrandPriceButtonKt2 {
    /**
     * Buttons 1–2 share the economy values; the second turns on isDarkMode and drops the bottom
     * slot. Buttons 3–7 use "Main" with miles "+$12". Button 4 sets hasOverflow = false and uses
     * the Kt3 message, and button 5 switches to the 3C0F6A/AC17BF palette. Button 6 tests a long
     * name in dark mode, and button 7 adds soldOutText. Buttons 8–10 set showBorder with two
     * identical borderColor entries and differ in topContent; only button 8 also fills the bottom
     * slot. "+$112" keeps a literal dollar sign, because a digit cannot begin a Kotlin template
     * name.
     */
    @JvmField
    val brandPriceButtons: @Composable () -> Unit = {
        val basicEconomy = "Basic Economy"
        val priceDifference = "Price Difference"
        val priceValue = "+$112"
        val main = "Main"
        val milesDifference = "Miles Difference"
        val milesValue = "+10,000"

        buttonSection(content = {
            brandPriceButton(
                flightName = basicEconomy,
                priceText = priceDifference,
                priceValue = priceValue,
                seatDeals = listOf(
                    ColorParser.parseHex("154783"),
                    ColorParser.parseHex("0879CF")
                ),
                onPriceClick = {},
                bottomContent = ComposableSingletonsBrandPriceButtonKt1.ancillaryMessage
            )
            brandPriceButton(
                flightName = basicEconomy,
                priceText = priceDifference,
                priceValue = priceValue,
                seatDeals = listOf(
                    ColorParser.parseHex("154783"),
                    ColorParser.parseHex("0879CF")
                ),
                isDarkMode = true,
                onPriceClick = {}
            )
            brandPriceButton(
                flightName = main,
                priceText = milesDifference,
                priceValue = milesValue,
                miles = "+$12",
                seatDeals = listOf(
                    ColorParser.parseHex("154783"),
                    ColorParser.parseHex("0879CF")
                ),
                onPriceClick = {}
            )
            brandPriceButton(
                flightName = main,
                priceText = milesDifference,
                priceValue = milesValue,
                miles = "+$12",
                seatDeals = listOf(
                    ColorParser.parseHex("154783"),
                    ColorParser.parseHex("0879CF")
                ),
                hasOverflow = false,
                onPriceClick = {},
                bottomContent = ComposableSingletonsBrandPriceButtonKt3.ancillaryMessage
            )
            brandPriceButton(
                flightName = main,
                priceText = milesDifference,
                priceValue = milesValue,
                miles = "+$12",
                seatDeals = listOf(
                    ColorParser.parseHex("3C0F6A"),
                    ColorParser.parseHex("AC17BF")
                ),
                onPriceClick = {},
                bottomContent = ComposableSingletonsBrandPriceButtonKt.milesBottomContent
            )
            brandPriceButton(
                flightName = "Refundable First Flagship® Suites",
                priceText = milesDifference,
                priceValue = milesValue,
                miles = "+$12",
                seatDeals = listOf(
                    ColorParser.parseHex("3C0F6A"),
                    ColorParser.parseHex("AC17BF")
                ),
                isDarkMode = true,
                onPriceClick = {},
                bottomContent = ComposableSingletonsBrandPriceButtonKt.suitesBottomContent
            )
            brandPriceButton(
                flightName = main,
                priceText = milesDifference,
                priceValue = milesValue,
                miles = "+$12",
                seatDeals = listOf(
                    ColorParser.parseHex("3C0F6A"),
                    ColorParser.parseHex("AC17BF")
                ),
                soldOutText = "Sold Out",
                hasOverflow = false,
                onPriceClick = {},
                bottomContent = ComposableSingletonsBrandPriceButtonKt.soldOutBottomContent
            )
            brandPriceButton(
                flightName = basicEconomy,
                priceText = priceDifference,
                priceValue = priceValue,
                seatDeals = listOf(
                    ColorParser.parseHex("154783"),
                    ColorParser.parseHex("0879CF")
                ),
                onPriceClick = {},
                bottomContent = ComposableSingletonsBrandPriceButtonKt.borderedBottomContent,
                topContent = ComposableSingletonsBrandPriceButtonKt.firstBorderedTopContent,
                showBorder = true,
                borderColors = listOf(
                    AirlineDimens.colors.borderColor,
                    AirlineDimens.colors.borderColor
                )
            )
            brandPriceButton(
                flightName = basicEconomy,
                priceText = priceDifference,
                priceValue = priceValue,
                seatDeals = listOf(
                    ColorParser.parseHex("154783"),
                    ColorParser.parseHex("0879CF")
                ),
                onPriceClick = {},
                topContent = ComposableSingletonsBrandPriceButtonKt.secondBorderedTopContent,
                showBorder = true,
                borderColors = listOf(
                    AirlineDimens.colors.borderColor,
                    AirlineDimens.colors.borderColor
                )
            )
            brandPriceButton(
                flightName = basicEconomy,
                priceText = priceDifference,
                priceValue = priceValue,
                seatDeals = listOf(
                    ColorParser.parseHex("154783"),
                    ColorParser.parseHex("0879CF")
                ),
                onPriceClick = {},
                topContent = ComposableSingletonsBrandPriceButtonKt10.notAllowedHeader,
                showBorder = true,
                borderColors = listOf(
                    AirlineDimens.colors.borderColor,
                    AirlineDimens.colors.borderColor
                )
            )
        })
    }
}
