/*
 * Draws one seat icon of a seat map at a scaled position and, when a click handler is given, lets
 * it be tapped. SeatView takes everything from a SeatModel: the icon URL built from a base URL,
 * the icon size, the scale factor, the shared selected-seat state and the passenger initials. When
 * the selected-seat state equals this seat, the icon is tinted and the initials are centred over
 * it. Otherwise the icon is drawn plain. Two previews render the same seat, unselected and
 * selected.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.SeatModel
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaCoordinates
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun SeatView(model: SeatModel) {
    // A null URL from getImageUrl returns from the composable before anything is drawn, so a seat
    // without an icon takes no space and gets no click.
    model.seat.getImageUrl(model.baseIconUrl).let { imageUrl ->
        imageUrl ?: return
        val height  = model.iconSize.height
        val width   = model.iconSize.width
        val xPosition = model.seat.calculateXPosition(model.scaleFactor)
        // Both positions are used as dp offsets from the parent's origin, and only the y
        // calculation also gets the icon size.
        val yPosition = model.seat.calculateYPosition(model.iconSize, model.scaleFactor)
        val iconItem = IconItem(url = imageUrl, contentDescription = stringResource(ResourceIds3.seatIconContentDescription))
        // The selected seat is tinted and shows the passenger's initials on top of the icon
        if (model.selectedSeat.value == model.seat) {
            // The offset goes on the Box rather than the icon so the initials move with it, and
            // the Box centres the text over the icon.
            Box(Modifier.offset(xPosition.dp, yPosition.dp), contentAlignment = Alignment.Center) {
                // clickable is enabled only when onSeatClicked is non-null, so a seat without a
                // handler ignores taps in both branches.
                PrimaryIcon(
                    iconItem = iconItem,
                    tint = AirlineDimens.colors.selectedSeatIconColor(),
                    modifier = Modifier
                        .size(width.dp, height.dp)
                        .clickable(model.onSeatClicked != null) { model.onSeatClicked?.invoke(model.seat) }
                )
                // Declared after the icon inside the Box, so the initials are drawn on top of it.
                Text(
                    model.passengerInitials,
                    color = AirlineDimens.colors.selectedSeatTextColor(),
                    style = AirlineDimens.fonts.seatInitialsStyle()
                )
            }
        } else {
            // Untinted, so the seat keeps the icon's own colours.
            PrimaryIcon(
                iconItem = iconItem,
                modifier = Modifier
                    .offset(xPosition.dp, yPosition.dp)
                    .size(width.dp, height.dp)
                    .clickable(model.onSeatClicked != null) { model.onSeatClicked?.invoke(model.seat) }
            )
        }
    }
}


/**
 * selectedSeat starts as null here, so the comparison fails and the plain, untinted branch is
 * shown.
 */
@Composable
@Preview(showBackground = true)
fun SeatViewPreview() {
    val model = SeatColumnsModel()
    model.iconName = "SRS-MCAVS-available"
    model.mobileCoordinates = LopaCoordinates(0f, 40f)
    PageView {
        SeatView(
            model = SeatModel(
                seat = model,
                baseIconUrl = "https://qa.airline.example/content/dam/lopa/mobile-icons/lopapoc/",
                iconSize = LopaImageSize(24f, 32f, 0f),
                passengerInitials = "SJ",
                selectedSeat = remember { mutableStateOf(null) },
                onSeatClicked = {},
                scaleFactor = 1f
            )
        )
    }
}

/**
 * selectedSeat holds this same seat object, so the equality check passes and the tinted icon with
 * "SJ" initials is shown.
 */
@Composable
@Preview(showBackground = true)
fun SeatViewSelectedPreview() {
    val model = SeatColumnsModel()
    model.iconName = "SRS-MCAVS-available"
    model.mobileCoordinates = LopaCoordinates(0f, 40f)
    PageView {
        SeatView(
            model = SeatModel(
                seat = model,
                baseIconUrl = "https://qa.airline.example/content/dam/lopa/mobile-icons/lopapoc/",
                iconSize = LopaImageSize(24f, 32f, 0f),
                passengerInitials = "SJ",
                selectedSeat = remember { mutableStateOf(model) },
                onSeatClicked = {},
                scaleFactor = 1f
            )
        )
    }
}
