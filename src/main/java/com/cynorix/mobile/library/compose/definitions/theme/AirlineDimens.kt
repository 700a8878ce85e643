package com.cynorix.mobile.library.compose.definitions.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.typography.localAirlineFonts
import ff.AirlineColors

/**
 * The spacing, padding and margin scales are separate values. Sharing a number, such as 4 or 8 dp,
 * does not link them, so changing one leaves the others as they are.
 */
@Suppress("TooManyFunctions")
object AirlineDimens {
    private val noSpacing : Dp = 0.dp
    private val xSmallSpacing : Dp = 4.dp
    private val smallSpacing : Dp = 8.dp
    /**
     * Medium spacing is 12 dp, while medium padding and medium margin are 16 dp. The same size
     * name does not mean the same value across scales.
     */
    private val mediumSpacing : Dp = 12.dp
    private val mediumLargeSpacing : Dp = 20.dp
    private val largeSpacing : Dp = 24.dp
    private val noPadding : Dp = 0.dp
    private val noMargin : Dp = 0.dp
    private val xSmallPadding : Dp = 4.dp
    private val smallPadding : Dp = 8.dp
    private val mediumPadding : Dp = 16.dp
    private val mediumLargePadding : Dp = 20.dp
    private val largePadding: Dp = 24.dp
    private val xSmallMargin : Dp = 4.dp
    private val smallMargin: Dp = 8.dp
    private val mediumMargin: Dp = 16.dp
    private val noIconSize  : Dp = 0.dp
    private val xSmallIconSize : Dp = 4.dp
    private val smallIconSize : Dp = 8.dp
    /**
     * These match the 1 dp and 2 dp that ControlState.getWidth returns, but those are separate
     * literals and do not follow changes here.
     */
    private val hairlineWidth = 1.dp
    private val borderWidth = 2.dp
    private val buttonHeight = 60.dp
    /**
     * One shared instance with zero radius, which gives square corners.
     */
    private val noCornerShape = RoundedCornerShape(0.dp)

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

    /**
     * This reads LocalAirlineColors, so it throws when no AirlineTheme or
     * ProvideAirlineThemeValues is above the caller.
     */
    @Composable
    fun getColors() : AirlineColors = LocalAirlineColors.current

    @Composable
    fun getFonts() = localAirlineFonts.current

}
