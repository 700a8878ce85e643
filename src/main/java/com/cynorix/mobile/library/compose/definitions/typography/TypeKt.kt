/*
 * Builds the app's text styles for Compose and makes them readable anywhere in the UI tree through
 * a composition local. Each style is put together from shared scales for font size, line height,
 * font family and letter spacing, so changing one scale value changes every style that reads it.
 * Composables can reach the set only through LocalAirlineFonts, after some caller provides a value
 * such as typography, because the local has no usable default. The tabular-digit extension merges
 * onto any of these styles. TextStyle.merge takes the argument's font feature settings when
 * present, so any feature settings already on the receiver are replaced, not combined.
 */
package com.cynorix.mobile.library.compose.definitions.typography

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Headers, eyebrows, body and price styles use the primary font family, while subheads and
 * bodyMedium use the secondary one. The bodyMedium styles reuse the subhead font sizes but take
 * their own mediumLevel line heights, and all four are SemiBold. Each eyebrow level comes as a
 * SemiBold "Bold" and a Medium "Medium" pair with the same size and line height. The Wide variants
 * add wide letter spacing, and only levels 1 and 2 also switch to wide line heights. The three
 * price styles differ only in weight. Styles with no letterSpacing leave it unspecified, so
 * inherited or default spacing applies.
 */
val typography = AirlineFonts(
    header1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Header.level1(),
        lineHeight = LineHeights.Header.level1(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = HeaderLetterSpacing.level1(),
    ),
    header2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Header.level2(),
        lineHeight = LineHeights.Header.level2(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = HeaderLetterSpacing.level2(),
    ),
    header3 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Header.level3(),
        lineHeight = LineHeights.Header.level3(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = HeaderLetterSpacing.level3(),
    ),
    header4 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Header.level4(),
        lineHeight = LineHeights.Header.level4(),
        fontFamily = FontFamilies.primary(),
    ),
    subhead1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level1(),
        lineHeight = LineHeights.Subhead.level1(),
        fontFamily = FontFamilies.secondary(),
        letterSpacing = SubheadLetterSpacing.level1(),
    ),
    subhead2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level2(),
        lineHeight = LineHeights.Subhead.level2(),
        fontFamily = FontFamilies.secondary(),
        letterSpacing = SubheadLetterSpacing.level2(),
    ),
    subhead3 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level3(),
        lineHeight = LineHeights.Subhead.level3(),
        fontFamily = FontFamilies.secondary(),
    ),
    subhead4 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level4(),
        lineHeight = LineHeights.Subhead.level4(),
        fontFamily = FontFamilies.secondary(),
    ),
    bodyMedium1 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level1(),
        lineHeight = LineHeights.Subhead.mediumLevel1(),
        fontFamily = FontFamilies.secondary(),
        letterSpacing = SubheadLetterSpacing.mediumLevel1(),
    ),
    bodyMedium2 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level2(),
        lineHeight = LineHeights.Subhead.mediumLevel2(),
        fontFamily = FontFamilies.secondary(),
        letterSpacing = SubheadLetterSpacing.mediumLevel2(),
    ),
    bodyMedium3 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level3(),
        lineHeight = LineHeights.Subhead.mediumLevel3(),
        fontFamily = FontFamilies.secondary(),
    ),
    bodyMedium4 = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Subhead.level4(),
        lineHeight = LineHeights.Subhead.mediumLevel4(),
        fontFamily = FontFamilies.secondary(),
    ),
    eyebrow1Bold = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Eyebrow.level1(),
        lineHeight = LineHeights.Eyebrow.level1(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow1Medium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level1(),
        lineHeight = LineHeights.Eyebrow.level1(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow2Bold = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Eyebrow.level2(),
        lineHeight = LineHeights.Eyebrow.level2(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow2Medium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level2(),
        lineHeight = LineHeights.Eyebrow.level2(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow3Bold = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Eyebrow.level3(),
        lineHeight = LineHeights.Eyebrow.level3(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow3Medium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level3(),
        lineHeight = LineHeights.Eyebrow.level3(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow4Bold = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Eyebrow.level4(),
        lineHeight = LineHeights.Eyebrow.level4(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow4Medium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level4(),
        lineHeight = LineHeights.Eyebrow.level4(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow5Bold = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.Eyebrow.level5(),
        lineHeight = LineHeights.Eyebrow.level5(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow5Medium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level5(),
        lineHeight = LineHeights.Eyebrow.level5(),
        fontFamily = FontFamilies.primary(),
    ),
    eyebrow1WideMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level1(),
        lineHeight = LineHeights.Eyebrow.wideLevel1(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = EyebrowWideLetterSpacing.level1(),
    ),
    eyebrow2WideMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level2(),
        lineHeight = LineHeights.Eyebrow.wideLevel2(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = EyebrowWideLetterSpacing.level2(),
    ),
    eyebrow3WideMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level3(),
        lineHeight = LineHeights.Eyebrow.level3(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = EyebrowWideLetterSpacing.level3(),
    ),
    eyebrow4WideMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level4(),
        lineHeight = LineHeights.Eyebrow.level4(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = EyebrowWideLetterSpacing.level4(),
    ),
    eyebrow5WideMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.Eyebrow.level5(),
        lineHeight = LineHeights.Eyebrow.level5(),
        fontFamily = FontFamilies.primary(),
        letterSpacing = EyebrowWideLetterSpacing.level5(),
    ),
    body1Regular = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.Body.level1(),
        lineHeight = LineHeights.Body.level1(),
        fontFamily = FontFamilies.primary(),
    ),
    body2Regular = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.Body.level2(),
        lineHeight = LineHeights.Body.level2(),
        fontFamily = FontFamilies.primary(),
    ),
    body3Regular = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.Body.level3(),
        lineHeight = LineHeights.Body.level3(),
        fontFamily = FontFamilies.primary(),
    ),
    body4Regular = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.Body.level4(),
        lineHeight = LineHeights.Body.level4(),
        fontFamily = FontFamilies.primary(),
    ),
    body5Regular = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.Body.level5(),
        lineHeight = LineHeights.Body.level5(),
        fontFamily = FontFamilies.primary(),
    ),
    priceBold = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.price(),
        lineHeight = LineHeights.price(),
        fontFamily = FontFamilies.primary(),
    ),
    priceMedium = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = FontSizes.price(),
        lineHeight = LineHeights.price(),
        fontFamily = FontFamilies.primary(),
    ),
    priceRegular = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.price(),
        lineHeight = LineHeights.price(),
        fontFamily = FontFamilies.primary(),
    ),
)

/**
 * Because the local is static, Compose does not track reads one by one. Providing a different
 * AirlineFonts recomposes all the content under the provider, not just the composables that read
 * it. Read it as LocalAirlineFonts.current inside a composable that sits below a provider.
 */
val LocalAirlineFonts: ProvidableCompositionLocal<AirlineFonts> = staticCompositionLocalOf {
    // The default factory throws IllegalStateException through error(). Reading the local outside
    // any provider therefore fails during composition instead of rendering with missing styles.
    // Wrap the root content in CompositionLocalProvider(LocalAirlineFonts provides typography), or
    // an equivalent, before any reader runs.
    error("No Airline Colors provided")
}

/** Switches the style to tabular (fixed-width) digits. */
fun TextStyle.withTabularNums() = this.merge(
    TextStyle(
        fontFeatureSettings = "tnum",
    ),
)
