/*
 * Holds the library's fixed dp sizes, each as a property and a plain get function, and reads the
 * theme's colours and text styles from the composition locals that AirlineTheme provides. Sizes
 * need no composition; the colour and font members are @Composable. Alias properties return base
 * values, so changing a base constant changes its aliases.
 */
package com.cynorix.mobile.library.compose.definitions.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.typography.AirlineFonts
import com.cynorix.mobile.library.compose.definitions.typography.localAirlineFonts
import ff.AirlineColors

@Suppress("TooManyFunctions")
object AirlineDimens {
    /**
     * Without these JvmName annotations each property's getter would compile to the same JVM name
     * as its get function below (getNoSpacing and so on), a platform declaration clash; the Value
     * suffix keeps them apart.
     */
    @get:JvmName("noSpacingValue")
    val noSpacing : Dp = 0.dp
    @get:JvmName("xSmallSpacingValue")
    val xSmallSpacing : Dp = 4.dp
    @get:JvmName("smallSpacingValue")
    val smallSpacing : Dp = 8.dp
    @get:JvmName("mediumSpacingValue")
    val mediumSpacing : Dp = 12.dp
    @get:JvmName("mediumLargeSpacingValue")
    val mediumLargeSpacing : Dp = 20.dp
    @get:JvmName("largeSpacingValue")
    val largeSpacing : Dp = 24.dp
    @get:JvmName("noPaddingValue")
    val noPadding : Dp = 0.dp
    @get:JvmName("noMarginValue")
    val noMargin : Dp = 0.dp
    @get:JvmName("xSmallPaddingValue")
    val xSmallPadding : Dp = 4.dp
    @get:JvmName("smallPaddingValue")
    val smallPadding : Dp = 8.dp
    @get:JvmName("mediumPaddingValue")
    val mediumPadding : Dp = 16.dp
    @get:JvmName("mediumLargePaddingValue")
    val mediumLargePadding : Dp = 20.dp
    @get:JvmName("largePaddingValue")
    val largePadding: Dp = 24.dp
    @get:JvmName("xSmallMarginValue")
    val xSmallMargin : Dp = 4.dp
    @get:JvmName("smallMarginValue")
    val smallMargin: Dp = 8.dp
    @get:JvmName("mediumMarginValue")
    val mediumMargin: Dp = 16.dp
    @get:JvmName("noIconSizeValue")
    val noIconSize  : Dp = 0.dp
    @get:JvmName("xSmallIconSizeValue")
    val xSmallIconSize : Dp = 4.dp
    @get:JvmName("smallIconSizeValue")
    val smallIconSize : Dp = 8.dp
    /**
     * These match the 1 dp and 2 dp that ControlState.width returns, but that getter writes its
     * own literals, so changing these leaves control borders as they are.
     */
    @get:JvmName("hairlineWidthValue")
    val hairlineWidth = 1.dp
    @get:JvmName("borderWidthValue")
    val borderWidth = 2.dp
    @get:JvmName("buttonHeightValue")
    val buttonHeight = 60.dp
    @get:JvmName("noCornerShapeValue")
    val noCornerShape = RoundedCornerShape(0.dp)

    /**
     * Each get function returns the property of the same name unchanged.
     */
    fun getNoSpacing(): Dp = noSpacing

    fun getXSmallSpacing(): Dp = xSmallSpacing

    fun getSmallSpacing(): Dp = smallSpacing

    fun getMediumSpacing(): Dp = mediumSpacing

    fun getMediumLargeSpacing(): Dp = mediumLargeSpacing

    fun getLargeSpacing(): Dp = largeSpacing

    fun getNoPadding(): Dp = noPadding

    fun getNoMargin(): Dp = noMargin

    fun getXSmallPadding(): Dp = xSmallPadding

    fun getSmallPadding(): Dp = smallPadding

    fun getMediumPadding(): Dp = mediumPadding

    fun getMediumLargePadding(): Dp = mediumLargePadding

    fun getLargePadding(): Dp = largePadding

    fun getXSmallMargin(): Dp = xSmallMargin

    fun getSmallMargin(): Dp = smallMargin

    fun getMediumMargin(): Dp = mediumMargin

    fun getNoIconSize(): Dp = noIconSize

    fun getXSmallIconSize(): Dp = xSmallIconSize

    fun getSmallIconSize(): Dp = smallIconSize

    fun getHairlineWidth(): Dp = hairlineWidth

    fun getBorderWidth(): Dp = borderWidth

    fun getButtonHeight(): Dp = buttonHeight

    fun getNoCornerShape(): RoundedCornerShape = noCornerShape

    /** Fields that open a list below them keep their bottom corners square. */
    val bottomCornerRadius: Dp = 0.dp

    /**
     * Reads LocalAirlineColors, so it must run during composition; with no provider above it
     * throws, because that local's default calls error().
     */
    @Composable
    fun getColors() : AirlineColors = LocalAirlineColors.current

    /**
     * Returns what localAirlineFonts holds; inside AirlineTheme that is the fonts argument,
     * typography by default.
     */
    @Composable
    fun getFonts() = localAirlineFonts.current

    /** The colours of the enclosing AirlineTheme; see [getColors]. */
    @get:JvmName("colorsValue")
    val colors: AirlineColors
        /**
         * Same read as getColors; the JvmName avoids a clash with getColors on the JVM.
         */
        @Composable
        get() = LocalAirlineColors.current

    /** The text styles of the enclosing AirlineTheme; see [getFonts]. */
    @get:JvmName("fontsValue")
    val fonts: AirlineFonts
        @Composable
        get() = localAirlineFonts.current


    /** Other names of the theme's text styles and colours. */
    @get:JvmName("typographyValue")
    val typography: AirlineFonts
        @Composable
        get() = localAirlineFonts.current

    @get:JvmName("fontsUpperValue")
    val FONTS: AirlineFonts
        @Composable
        get() = localAirlineFonts.current

    @get:JvmName("colorsUpperValue")
    val COLORS: AirlineColors
        @Composable
        get() = LocalAirlineColors.current

    /** Other names of the spacing scale. */
    val itemSpacing: Dp get() = smallSpacing
    /**
     * Each alias is a getter that reads its base field on every access, e.g. iconSpacing and
     * textSpacing give 4 dp and contentSpacing 12 dp.
     */
    val iconSpacing: Dp get() = xSmallSpacing
    val spacing: Dp get() = smallSpacing
    val defaultSpacing: Dp get() = smallSpacing
    val textSpacing: Dp get() = xSmallSpacing
    val gridSpacing: Dp get() = smallSpacing
    val contentSpacing: Dp get() = mediumSpacing
    val sectionSpacing: Dp get() = largeSpacing
    val pageBottomPadding: Dp get() = largePadding
    /**
     * Its default getter would clash with getXSmallIconSize; the new name differs from
     * xSmallIconSizeValue only by case, which the JVM treats as distinct.
     */
    @get:JvmName("XSmallIconSizeValue")
    val XSmallIconSize: Dp get() = xSmallIconSize

    /**
     * Private, so callers reach these two only through the get functions below.
     */
    private val cardElevation: Dp = 2.dp
    private val smallCornerRadius: Dp = 8.dp

    fun getCardElevation(): Dp = cardElevation

    fun getSmallCornerRadius(): Dp = smallCornerRadius

    /**
     * The default margin is mediumMargin, 16 dp.
     */
    fun getDefaultMargin(): Dp = mediumMargin
}
