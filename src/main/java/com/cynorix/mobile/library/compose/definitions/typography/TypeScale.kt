package com.cynorix.mobile.library.compose.definitions.typography

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** The font sizes of the type scale; level 1 is the largest of each group. */
object FontSizes {
    object Header {
        fun level1(): TextUnit = 32.sp
        fun level2(): TextUnit = 28.sp
        fun level3(): TextUnit = 24.sp
        fun level4(): TextUnit = 20.sp
    }

    object Subhead {
        fun level1(): TextUnit = 20.sp
        fun level2(): TextUnit = 18.sp
        fun level3(): TextUnit = 16.sp
        fun level4(): TextUnit = 14.sp
    }

    object Body {
        val textSize: TextUnit = 16.sp
        fun level1(): TextUnit = 18.sp
        fun level2(): TextUnit = 16.sp
        fun level3(): TextUnit = 14.sp
        fun level4(): TextUnit = 12.sp
        fun level5(): TextUnit = 10.sp
    }

    object Eyebrow {
        fun level1(): TextUnit = 16.sp
        fun level2(): TextUnit = 14.sp
        fun level3(): TextUnit = 12.sp
        fun level4(): TextUnit = 11.sp
        fun level5(): TextUnit = 10.sp
    }

    object Default {
        fun size(): TextUnit = 16.sp
    }

    fun price(): TextUnit = 28.sp
}

/** The line heights of the type scale, matching [FontSizes]. */
object LineHeights {
    object Header {
        fun level1(): TextUnit = 40.sp
        fun level2(): TextUnit = 36.sp
        fun level3(): TextUnit = 32.sp
        fun level4(): TextUnit = 28.sp
    }

    object Subhead {
        fun level1(): TextUnit = 28.sp
        fun level2(): TextUnit = 24.sp
        fun level3(): TextUnit = 22.sp
        fun level4(): TextUnit = 20.sp
        fun mediumLevel1(): TextUnit = 26.sp
        fun mediumLevel2(): TextUnit = 24.sp
        fun mediumLevel3(): TextUnit = 20.sp
        fun mediumLevel4(): TextUnit = 18.sp
    }

    object Body {
        fun level1(): TextUnit = 26.sp
        fun level2(): TextUnit = 24.sp
        fun level3(): TextUnit = 20.sp
        fun level4(): TextUnit = 16.sp
        fun level5(): TextUnit = 14.sp
    }

    object Eyebrow {
        fun level1(): TextUnit = 20.sp
        fun level2(): TextUnit = 18.sp
        fun level3(): TextUnit = 16.sp
        fun level4(): TextUnit = 14.sp
        fun level5(): TextUnit = 12.sp
        fun wideLevel1(): TextUnit = 24.sp
        fun wideLevel2(): TextUnit = 20.sp
    }

    fun price(): TextUnit = 34.sp
}

/** The two type faces: primary for headers and prices, secondary for subheads. */
object FontFamilies {
    fun primary(): FontFamily = FontFamily.SansSerif
    fun secondary(): FontFamily = FontFamily.Default
    fun defaultFontFamily(): FontFamily = FontFamily.Default
}

/** Letter spacing of the headers: slightly tight at the large levels. */
object HeaderLetterSpacing {
    fun level1(): TextUnit = (-0.02).em
    fun level2(): TextUnit = (-0.01).em
    fun level3(): TextUnit = (-0.01).em
}

/** Letter spacing of the subheads. */
object SubheadLetterSpacing {
    fun level1(): TextUnit = 0.em
    fun level2(): TextUnit = 0.em
    fun mediumLevel1(): TextUnit = 0.01.em
    fun mediumLevel2(): TextUnit = 0.01.em
}

/** Letter spacing of the wide eyebrows. */
object EyebrowWideLetterSpacing {
    fun level1(): TextUnit = 0.08.em
    fun level2(): TextUnit = 0.08.em
    fun level3(): TextUnit = 0.08.em
    fun level4(): TextUnit = 0.08.em
    fun level5(): TextUnit = 0.08.em
}

/** Same as [LocalAirlineFonts]. */
val localAirlineFonts: ProvidableCompositionLocal<AirlineFonts>
    get() = LocalAirlineFonts
