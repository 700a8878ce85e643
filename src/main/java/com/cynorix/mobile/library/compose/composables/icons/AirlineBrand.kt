package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.R

/**
 * The airline's brand marks: the logo that screen headers show at their top end, the brand
 * supergraphic, and the brand name as text (in the theme's text colour, or dark on light).
 */
@Composable
fun AirlineBrand(modifier: Modifier = Modifier) = brand(modifier)

@Composable
fun brand(modifier: Modifier = Modifier) {
    Image(painterResource(R.drawable.default_airline_logo), stringResource(R.string.brandName), modifier)
}

@Composable
fun supergraphic(modifier: Modifier = Modifier) {
    Image(painterResource(R.drawable.brand_super_graphic), stringResource(R.string.qh_content_desc_brand_super_graphic), modifier)
}

@Composable
fun textBrand(modifier: Modifier = Modifier, color: Color = AirlineDimens.colors.text) {
    Text(stringResource(R.string.brandName), modifier, color = color, style = AirlineDimens.fonts.headline)
}

/** The brand name in a dark colour that stays readable on light backgrounds in either theme. */
@Composable
fun textBrandForcedLightTheme(modifier: Modifier = Modifier) = textBrand(modifier, Color.Black)
