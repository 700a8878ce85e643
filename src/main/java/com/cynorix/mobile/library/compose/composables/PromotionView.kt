package com.cynorix.mobile.library.compose.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A promotion card: a title, a body and one call-to-action button on a horizontal gradient made of
 * [colorsList] (a single colour fills the card plainly). The texts use the on-brand text colour so
 * they stay readable on the gradient.
 */
@Composable
fun PromotionView(
    titleText: String,
    bodyText: String,
    colorsList: List<Color>,
    buttonTitle: String,
    onButtonClick: () -> Unit,
) {
    val background = if (colorsList.size > 1) {
        Brush.horizontalGradient(colorsList)
    } else {
        Brush.horizontalGradient(List(2) { colorsList.firstOrNull() ?: AirlineDimens.colors.surface })
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(brush = background, shape = RoundedCornerShape(AirlineDimens.smallMargin))
            .padding(AirlineDimens.mediumPadding)
    ) {
        Text(
            text = titleText,
            style = AirlineDimens.fonts.headline,
            color = AirlineDimens.colors.textOnBrand
        )
        Text(
            text = bodyText,
            style = AirlineDimens.fonts.body,
            color = AirlineDimens.colors.textOnBrand
        )
        PrimaryButton(text = buttonTitle, isOnColor = true, onClick = onButtonClick)
    }
}
