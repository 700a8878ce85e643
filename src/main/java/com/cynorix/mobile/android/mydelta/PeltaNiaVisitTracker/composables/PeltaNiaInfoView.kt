/*
 * Renders a fixed-height card that shows a title line over an underlined link line, both centred.
 * The title comes from the card state's title key, which getLocalizedString maps to a string
 * resource. The link wording is chosen by getLinkText from the state's subtype. Tapping the link
 * passes the state and the partner code to the caller's callback. A preview renders a zero-visits
 * card.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import peltania.TrackerDataModel
import peltania.SpendingInfo
import peltania.TrackerState

/**
 * Every card uses this one height, so longer text is not given more room.
 */
private val cardHeight = 176.dp

/**
 * The default callback ignores clicks, so a caller that leaves it out gets a link that does
 * nothing.
 */
@Composable
fun PeltaNiaInfoView(
    data: TrackerDataModel,
    onLinkClick: (TrackerState, String?) -> Unit = { _, _ -> }
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .background(Color.Red),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = getLocalizedString(data.cardType.title),
            style = AirlineDimens.fonts.body
        )
        // Only this link line is clickable, not the whole card, and it reports both the card state
        // and the possibly null partner code.
        Text(
            text = getLinkText(state = data.cardType),
            modifier = Modifier
                .clickable(
                    onClick = {
                        onLinkClick(data.cardType, data.partnerCode)
                    }
                ),
            style = AirlineDimens.fonts.body.copy(
                color = AirlineDimens.colors.linkColor,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

/**
 * With a ZeroVisits state, getLinkText returns "Upgrade options" as the link text.
 */
@Preview(showBackground = true)
@Composable
fun PeltaNiaInfoViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            PeltaNiaInfoView(
                data = TrackerDataModel.default.copy(
                    cardType = TrackerState.ZeroVisits(
                        SpendingInfo(spendLimit = 75000, currentSpending = 50000, spendingYear = 2025),
                        upgradeThreshold = 75000
                    )
                )
            )
        }
    )
}

@Composable
private fun getLinkText(state: TrackerState): String {
    // The subtypes are checked in order, and any state not named here gets "Learn more".
    return when (state) {
        is TrackerState.UnlimitedVisitsViaSpending -> "View spending details"
        is TrackerState.UnlimitedVisitsMembership -> "Manage membership"
        is TrackerState.ZeroVisits -> "Upgrade options"
        else -> "Learn more"
    }
}

@Composable
private fun getLocalizedString(key: String): String {
    // A key not listed here is returned as is, so the raw key string appears as the card title.
    return when (key) {
        "peltania_tracker_zero_visits_title" -> stringResource(ResourceIds.SKY_CLUB_ZERO_VISITS_TITLE)
        "peltania_tracker_limited_visits_title" -> stringResource(ResourceIds.SKY_CLUB_LIMITED_VISITS_TITLE)
        "peltania_tracker_error_card_title" -> stringResource(ResourceIds.SKY_CLUB_ERROR_CARD_TITLE)
        "peltania_tracker_unlimited_visits_title" -> stringResource(ResourceIds.SKY_CLUB_UNLIMITED_VISITS_TITLE)
        else -> key
    }
}
