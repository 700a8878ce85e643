package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsActionCardModel
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel.PassengerSeatViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The passengers of the trip, one expandable section each (see PassengerDetailsViewLambda). */
@Composable
fun PassengerDetailsView(viewModels: List<PassengerDetailsViewModel>) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
        viewModels.forEach { PassengerDetailsViewLambda(it) }
    }
}

/** A passenger's name, seat on this leg and priority badge. */
@Composable
fun PassengerDetailsHeader(model: PassengerSeatViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
        Text("${model.firstName} ${model.lastName}", style = AirlineDimens.fonts.titleStyle)
        if (model.seatNumber.isNotEmpty()) {
            Text(stringResource(R.string.seat_number, model.seatNumber), style = AirlineDimens.fonts.bodyStyle)
        }
        if (model.isSkyPriority) {
            Text(stringResource(R.string.trip_badge_priority), style = AirlineDimens.fonts.bodyStyle)
        }
    }
}

/**
 * The passenger's action cards: icon, title (or the card's own text) and state. Tapping a card
 * picks its action, then [launchAction] runs it in the screen's context.
 */
@Composable
fun PassengerDetailsBody(actionCards: List<PassengerDetailsActionCardModel>, launchAction: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
        actionCards.filter { it.isVisible }.forEach { card ->
            PrimaryDivider()
            Row(
                modifier = Modifier.clickable {
                    card.headerSecondaryTextOnClick()
                    launchAction()
                },
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing()),
                verticalAlignment = Alignment.Top
            ) {
                card.headerLeadingIcon.imageVector?.let { Icon(imageVector = it, contentDescription = null) }
                Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
                    Text(card.headerPrimaryText ?: stringResource(card.headerPrimaryTextId), style = AirlineDimens.fonts.titleStyle)
                    val secondaryText = card.headerSecondaryPluralCount?.let { count ->
                        pluralStringResource(card.headerSecondaryTextId, count, count)
                    } ?: stringResource(card.headerSecondaryTextId, *card.secondaryTextArgs)
                    Text(secondaryText, style = AirlineDimens.fonts.bodyStyle)
                    card.infantInArms?.let {
                        Text(stringResource(R.string.passenger_card_infant, it.firstName, it.lastName), style = AirlineDimens.fonts.bodyStyle)
                    }
                }
            }
        }
    }
}
