package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The today screen's trip selector header: the selected leg (title) and its details (subtext) on
 * the gradient, with the background colour under it. A trip with more than one leg can be
 * tapped to open or close the leg list (isExpanded); a single leg shows no arrow.
 */
@Composable
fun TripSelectorCard(
    subtext: String,
    title: MutableState<String>,
    isExpanded: MutableState<Boolean>,
    backgroundColor: Color,
    gradient: List<Color>,
    isSelectable: Boolean
) {
    val toggle = if (isSelectable) Modifier.clickable { isExpanded.value = !isExpanded.value } else Modifier
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .background(Brush.verticalGradient(gradient))
            .then(toggle)
            .padding(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title.value, style = AirlineDimens.fonts.cardTitle, color = AirlineDimens.colors.cardContent)
            Text(text = subtext, style = AirlineDimens.fonts.cardSubtitle, color = AirlineDimens.colors.cardContent)
        }
        if (isSelectable) {
            Icon(
                imageVector = if (isExpanded.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                contentDescription = null,
                tint = AirlineDimens.colors.cardContent
            )
        }
    }
}
