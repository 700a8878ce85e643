package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A day-of-travel tile (flight status, gate): the image with its optional caption beside three
 * lines of text; the bottom line takes the tile style's colour (a status colour, for example).
 */
@Composable
fun ImageTileView(modifier: Modifier = Modifier, model: ImageTileViewModel) {
    val style = model.tileStyle
    primaryCard(
        modifier = modifier,
        borderColor = style.borderColor ?: AirlineDimens.colors.cardBorder
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                PrimaryIcon(
                    iconItem = model.imageModel,
                    modifier = Modifier.size((style.fontSize * 2).dp),
                    contentDescription = model.imageModel.contentDescription
                )
                model.imageCaption?.let {
                    Text(text = it, style = AirlineDimens.fonts.caption)
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.textSpacing)) {
                Text(text = model.topLabelText, style = AirlineDimens.fonts.caption)
                Text(text = model.middleLabelText, style = AirlineDimens.fonts.cardTitle)
                Text(
                    text = model.bottomLabelText,
                    style = AirlineDimens.fonts.bottomLabel,
                    color = style.bottomTextColor ?: AirlineDimens.colors.secondaryText
                )
            }
        }
    }
}
