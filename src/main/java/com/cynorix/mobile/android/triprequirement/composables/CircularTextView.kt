package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A short label, such as a step number of a form, inside an outlined circle.
 */
@Composable
fun CircularTextView(text: String) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .border(1.dp, LocalContentColor.current, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, style = AirlineDimens.fonts.bodySmall())
    }
}
