package com.cynorix.mobile.library.compose.definitions.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.library.compose.definitions.typography.AirlineFonts
import ff.AirlineColors

/**
 * The enclosing AirlineTheme's colours and text styles, and the kit's spacing scale, under the
 * names the screens use; the values are those of [AirlineDimens].
 */
object AppTheme {

    @get:JvmName("colorsValue")
    val colors: AirlineColors
        @Composable
        get() = AirlineDimens.getColors()

    @Composable
    fun colors(): AirlineColors = AirlineDimens.getColors()

    @Composable
    fun getColors(): AirlineColors = AirlineDimens.getColors()

    val fonts: AirlineFonts
        @Composable
        get() = AirlineDimens.getFonts()

    @Composable
    @JvmName("fontsOf")
    fun getFonts(): AirlineFonts = AirlineDimens.getFonts()

    val typography: AirlineFonts
        @Composable
        get() = AirlineDimens.getFonts()

    @Composable
    fun typography(): AirlineFonts = AirlineDimens.getFonts()

    val noMargin: Dp get() = AirlineDimens.noMargin
    val xSmallMargin: Dp get() = AirlineDimens.xSmallMargin
    val smallMargin: Dp get() = AirlineDimens.smallMargin
    val extraSmallSpacing: Dp get() = AirlineDimens.xSmallSpacing
    val smallSpacing: Dp get() = AirlineDimens.smallSpacing
    val spaceSmall: Dp get() = AirlineDimens.smallSpacing
    val mediumSpacing: Dp get() = AirlineDimens.mediumSpacing
    val largeSpacing: Dp get() = AirlineDimens.largeSpacing
    val contentSpacing: Dp get() = AirlineDimens.mediumSpacing
    val spaceRegular: Dp get() = AirlineDimens.mediumPadding
    val smallPadding: Dp get() = AirlineDimens.smallPadding
    val mediumPadding: Dp get() = AirlineDimens.mediumPadding
    val basePadding: Dp get() = AirlineDimens.mediumPadding
    val largePadding: Dp get() = AirlineDimens.largePadding
    val spacerPadding: Dp get() = AirlineDimens.smallPadding
    val spacerSize: Dp get() = AirlineDimens.smallSpacing
    val smallIconSize: Dp get() = AirlineDimens.smallIconSize
    val itemSpacing: Dp get() = AirlineDimens.smallSpacing
    val noCornerShape: RoundedCornerShape get() = AirlineDimens.noCornerShape

    fun itemSpacing(): Dp = AirlineDimens.smallSpacing
    fun sectionSpacing(): Dp = AirlineDimens.largeSpacing
    fun textSpacing(): Dp = AirlineDimens.xSmallSpacing
    fun horizontalPadding(): Dp = AirlineDimens.mediumPadding
    fun horizontalMargin(): Dp = AirlineDimens.mediumMargin

    @JvmName("smallIconSizeOf")
    fun getSmallIconSize(): Dp = AirlineDimens.smallIconSize
}
