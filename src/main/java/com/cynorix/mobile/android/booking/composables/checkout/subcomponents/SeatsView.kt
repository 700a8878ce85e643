/*
 * Renders a seat section for checkout: a tappable action card with a seat icon, primary text and
 * optional secondary text, followed by one row per passenger with a seat assignment. The click
 * handler starts seat selection only when the view model reports seats as selectable. A preview
 * renders the section using a sample view model.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.DayOfTravelActionCardViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.MiriVikCard
import com.cynorix.mobile.android.booking.model.custom.SeatsDisplayModel
import com.cynorix.mobile.android.booking.viewmodel.SeatsViewModel
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.DrawableIds
import kotlin.collections.listOf

@Composable
fun SeatsView(seatsViewModel: SeatsViewModel) {
    val primaryText = stringResource(id = seatsViewModel.primaryText)
    // The card gets null secondary text when the view model supplies no resource id for it.
    val secondaryText = seatsViewModel.secondaryText?.let {
        stringResource(id = it)
    }
    val seatIcon = IconItem(
        drawableRes = DrawableIds.seatIcon,
        contentDescription = stringResource(id = ResourceIds.seatIconDescription)
    )

    // The card is always drawn, but the passenger rows below it appear only when selectedSeats is
    // non-empty.
    Column {
        MiriVikCard(
            card = DayOfTravelActionCardViewModel(
                primaryText,
                secondaryText,
                leadingIcon = seatIcon,
                onClick = { if (seatsViewModel.isSeatSelectable()) {
                    // The click is tracked before seat selection starts, and neither call happens
                    // while seats are not selectable.
                    seatsViewModel.trackSelectSeatsClick()
                    seatsViewModel.seatSelection()
                } }
            )
        )
            // One row per selected passenger: full name on the left, seat number (or "-") on the right
            seatsViewModel.selectedSeats.takeIf { it.isNotEmpty() }?.let { seats ->
               Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumMargin()), horizontalAlignment = Alignment.Start) {
                   seats.forEach {
                       Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                           // Null names become empty strings, so the format resource always gets
                           // two arguments; a null first name with last name "Def" formats with ""
                           // and "Def".
                           val firstname = it.firstName ?: ""
                           val lastname = it.lastName ?: ""
                           Text(
                               stringResource(id = ResourceIds.passengerNameFormat, firstname, lastname),
                               style = AirlineDimens.getFonts().getLabelStyle()
                           )
                           // The weighted spacer takes the leftover width, which pushes the seat
                           // number to the row's trailing edge.
                           Spacer(modifier = Modifier.weight(1f))
                           // A null, empty or whitespace-only seat number shows as "-", while
                           // "21E" shows unchanged.
                           Text(
                               it.seatNumber.let { if (it.isNullOrBlank()) "-" else it },
                               style = AirlineDimens.getFonts().getValueStyle()
                           )
                       }

                   }
               }
            }
    }
}

@Preview
@Composable
private fun SeatsViewPreview() {
    PageView {
        SeatsView(seatsViewModel = getSeatsSelectionSectionViewModel())
    }
}

/**
 * One selectable passenger ("Abc", "Def", seat 21E), so the preview shows the card and a single
 * row.
 */
fun getSeatsSelectionSectionViewModel() = SeatsViewModel(
    listOf(
        SeatsDisplayModel(
            "Abc",
            "Def",
            "21E"
        )
    ),
    isSeatSelectable = true
)
