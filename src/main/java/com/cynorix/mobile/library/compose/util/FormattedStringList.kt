package com.cynorix.mobile.library.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The lines of [text] as a bulleted list, one bullet per line, in [textStyle]. */
@Composable
fun FormattedStringList(
    text: List<String>,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallMargin)
    ) {
        text.forEach { line ->
            Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)) {
                Text(text = "\u2022", style = textStyle)
                Text(text = line, style = textStyle)
            }
        }
    }
}
