package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A tappable card row of the SkyMiles page: the text, an optional hint under it and a chevron. A highlighted
 * card shows its text in bold; a bordered one takes the section border colour.
 */
@Composable
fun actionCard(
    contentText: String,
    hintText: String?,
    isHighlighted: Boolean,
    isBordered: Boolean,
    onClick: () -> Unit
) {
    primaryCard(
        modifier = Modifier.clickable(onClick = onClick),
        borderColor = if (isBordered) AirlineDimens.colors.sectionBorder() else AirlineDimens.getColors().getCardBackground()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = contentText,
                    style = AirlineDimens.fonts.body,
                    fontWeight = if (isHighlighted) FontWeight.Bold else null
                )
                hintText?.let { Text(text = it, style = AirlineDimens.fonts.bodyStyle()) }
            }
            Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }
}
