package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.models.AirportModeKey
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** Title row of one trip in the today trip selector (its destination). */
@Composable
fun MiriVikCardTitle(title: String) {
    Text(
        text = title,
        style = AirlineDimens.fonts.cardTitle,
        modifier = Modifier.padding(
            start = AirlineDimens.mediumMargin,
            end = AirlineDimens.mediumMargin,
            top = AirlineDimens.mediumMargin
        )
    )
}

/**
 * One leg of a trip in the today trip selector: the optional arrival header, the leg's texts and
 * pill, and a details link. A tap on the card picks the leg (onClickCard with its index and the
 * trip's key), the details link the trip's details (onTapDetails). The active trip is outlined.
 */
@Composable
fun MiriVikCard(
    modifier: Modifier = Modifier,
    flightLeg: FlightLegViewModel,
    legIndex: Int,
    airportModeKey: AirportModeKey,
    onTapDetails: (AirportModeKey) -> Unit,
    onClickCard: (Int, AirportModeKey) -> Unit,
    isActive: Boolean,
    arrivalHeaderText: String?,
    arrivalHeaderSubtext: String?
) {
    val outline = if (isActive || flightLeg.isSelected) {
        Modifier.border(AirlineDimens.getCardElevation(), AirlineDimens.colors.brand)
    } else {
        Modifier
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(outline)
            .clickable { onClickCard(legIndex, airportModeKey) }
            .padding(AirlineDimens.mediumMargin)
    ) {
        arrivalHeaderText?.let { Text(text = it, style = AirlineDimens.fonts.caption) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = flightLeg.primaryText, style = AirlineDimens.fonts.cardTitle)
                Text(text = flightLeg.secondaryText, style = AirlineDimens.fonts.cardSubtitle)
            }
            flightLeg.pillViewModel?.let { PillView(it) }
        }
        arrivalHeaderSubtext?.let { Text(text = it, style = AirlineDimens.fonts.caption) }
        Text(
            text = stringResource(MiriVikResIds.tripDetailsCardText),
            style = AirlineDimens.fonts.caption,
            color = AirlineDimens.colors.brand,
            modifier = Modifier.clickable { onTapDetails(airportModeKey) }
        )
    }
}

/**
 * One day-of-travel action card of the today dashboard: the optional leading icon, the primary
 * text, the optional secondary text (a link when it has its own action) and pill. A tap on the
 * card runs its action.
 */
@Composable
fun MiriVikCard(card: DayOfTravelActionCardViewModel) {
    primaryCard(modifier = Modifier.clickable { card.onClick() }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            card.leadingIcon?.let {
                PrimaryIcon(
                    iconItem = it,
                    modifier = Modifier.padding(end = AirlineDimens.smallMargin),
                    contentDescription = it.contentDescription
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(text = card.primaryText, style = AirlineDimens.fonts.cardTitle)
                card.secondaryText?.let { secondaryText ->
                    val secondaryAction = card.secondaryTextOnClick
                    Text(
                        text = secondaryText,
                        style = AirlineDimens.fonts.cardSubtitle,
                        color = if (secondaryAction != null) AirlineDimens.colors.brand else AirlineDimens.colors.secondaryText,
                        modifier = if (secondaryAction != null) Modifier.clickable { secondaryAction() } else Modifier
                    )
                }
            }
            card.pillViewModel?.let { PillView(it) }
        }
    }
}
