/*
 * Shows MessagesButtonView in the IDE preview pane, wrapped in AirlineTheme and fed a fixed model
 * whose click handler does nothing, so the button can be checked without running the app.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.MessagesButtonModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * showBackground draws a background behind the composable, so the icon stays visible in the
 * preview.
 */
@Preview(showBackground = true)
@Composable
fun MessagesButtonViewPreview() {
    AirlineTheme {
        // The bare Modifier companion adds no size, padding or other layout changes to the button.
        MessagesButtonView(
            MessagesButtonModel(
                modifier = Modifier,
                drawableResource = ResourceIds.resourceIdLowerJ3,
                contentDescription = "",
                onClick = {}
            )
        )
    }
}
