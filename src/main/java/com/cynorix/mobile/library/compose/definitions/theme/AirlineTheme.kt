/*
 * Supplies the airline colour palette and text styles to a Compose tree and wraps the content in a
 * MaterialTheme. AirlineTheme picks the dark or light palette, ProvideAirlineThemeValues installs
 * palette and fonts as composition locals, and createColors builds the Material colour set; the
 * palette and Material's isLight follow the same dark test.
 */
package com.cynorix.mobile.library.compose.definitions.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.definitions.typography.AirlineFonts
import com.cynorix.mobile.library.compose.definitions.typography.localAirlineFonts
import com.cynorix.mobile.library.compose.definitions.typography.typography
import ff.AirlineColors
import ff.AirlinePalettes

/**
 * Static local with no usable default: reading it with no provider above throws
 * IllegalStateException from error().
 */
val LocalAirlineColors: ProvidableCompositionLocal<AirlineColors> = staticCompositionLocalOf<AirlineColors> {
    error("No Airline Colors provided")
}

@Composable
fun AirlineTheme(
    darkEnabled: Boolean = false,
    fonts: AirlineFonts = typography,
    content: @Composable () -> Unit
) {
    // Dark only when the system is dark and darkEnabled is true; e.g. darkEnabled false on a dark
    // device still gives the light palette and isLight true.
    ProvideAirlineThemeValues(
        colors = if (isSystemInDarkTheme() && darkEnabled) {
            AirlinePalettes.instance().dark()
        } else {
            AirlinePalettes.instance().light()
        },
        fonts = fonts,
        content = {
            MaterialTheme(
                colors = createColors(darkTheme = isSystemInDarkTheme() && darkEnabled),
                content = content,
            )
        }
    )
}

@Composable
fun ProvideAirlineThemeValues(
    colors: AirlineColors,
    fonts: AirlineFonts,
    content: @Composable () -> Unit
) {
    // The first provided instances are kept and updated in place on recomposition
    val rememberedColors = remember { colors }
    // Runs on every recomposition, so the remembered objects take the latest colors and fonts
    // while CompositionLocalProvider keeps handing out the same instances.
    rememberedColors.update(colors)
    val rememberedFonts = remember { fonts }
    rememberedFonts.update(fonts)
    CompositionLocalProvider(
        LocalAirlineColors provides rememberedColors,
        localAirlineFonts provides rememberedFonts,
        content = content,
    )
}

// Every Material color is set to the same debug color
fun createColors(
    darkTheme: Boolean,
    debugColor: Color = Color.Magenta
): Colors {
    // isLight is the only field that varies with darkTheme.
    return Colors(
        primary = debugColor,
        primaryVariant = debugColor,
        secondary = debugColor,
        secondaryVariant = debugColor,
        background = debugColor,
        surface = debugColor,
        error = debugColor,
        onPrimary = debugColor,
        onSecondary = debugColor,
        onBackground = debugColor,
        onSurface = debugColor,
        onError = debugColor,
        isLight = !darkTheme,
    )
}
