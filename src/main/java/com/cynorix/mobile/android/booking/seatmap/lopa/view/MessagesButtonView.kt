/*
 * Draws an icon button configured entirely by one MessagesButtonModel: its drawable, content
 * description, click handler and outer modifier.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.MessagesButtonModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.IconButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

@Composable
fun MessagesButtonView(model: MessagesButtonModel) {
    // TopStart keeps the button in the box's top-left corner when the model's modifier makes the
    // box larger than the icon.
    Box(modifier = model.modifier, contentAlignment = Alignment.TopStart) {
        IconButton(
            model.drawableResource,
            model.contentDescription,
            onClick = model.onClick
        )
    }
}
