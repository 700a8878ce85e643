package com.cynorix.mobile.android.mydelta.accountactivity.composables

import activitymodel.ActivityDetails
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.miles.ActivityItem
import app.miles.MilesAndMqdsModel
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityTypeCode
import com.cynorix.mobile.android.mydelta.accountactivity.model.LinkTypeCode
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The expanded part of a posted activity card: the posting date, the flight (for air
 * activities: [airTypeCode] AA, AWR or AWI, as AccountActivityViewModel.isAirType reads them), and the miles and MQD breakdowns with their totals. Nothing is
 * shown for missing details.
 */
@Composable
internal fun activityDetailsView(activityDetails: ActivityDetails?, airTypeCode: String?) {
    activityDetails ?: return
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
        activityDetails.postingDate?.let {
            DetailText(stringResource(R.string.account_activity_posting_date, it))
        }
        val isAirType = airTypeCode in listOf(ActivityTypeCode.AA, ActivityTypeCode.AWR, ActivityTypeCode.AWI)
            .map { it.activityTypeCode }
        if (isAirType && activityDetails.flightNumber.isNotEmpty()) {
            DetailText(
                stringResource(
                    R.string.account_activity_flight_number,
                    activityDetails.carrierCode ?: activityDetails.operatedAirlineCode,
                    activityDetails.flightNumber
                )
            )
        }
        RewardBreakdown(activityDetails.milesReward)
        RewardBreakdown(activityDetails.mqdReward)
    }
}

/**
 * The ticket or certificate number of the activity and, when the activity offers one, the link
 * ([linkTypeCode], e.g. "View Receipt") that hands the activity to [onLinkTypeButtonClick].
 */
@Composable
internal fun booking(
    bookingNumber: String?,
    linkTypeCode: LinkTypeCode?,
    activityViewHeaderModel: ActivityItem,
    onLinkTypeButtonClick: (LinkTypeCode, ActivityItem) -> Unit
) {
    bookingNumber?.let {
        DetailText(stringResource(R.string.account_activity_ticket_number, it))
    }
    if (linkTypeCode != null && linkTypeCode != LinkTypeCode.NA) {
        NavigationLink(
            buttonText = linkTypeCode.linkType,
            onClick = { onLinkTypeButtonClick(linkTypeCode, activityViewHeaderModel) }
        )
    }
}

/** One line per reward type (e.g. "Flight" to "1,234"), then the total. */
@Composable
private fun RewardBreakdown(reward: MilesAndMqdsModel?) {
    reward ?: return
    reward.milesAndMqds?.forEach { (label, value) -> DetailRow(label, value) }
    if (reward.totalTitle != null || reward.totalValue != null) {
        DetailRow(reward.totalTitle.orEmpty(), reward.totalValue.orEmpty())
    }
}

@Composable
private fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        DetailText(label)
        DetailText(value)
    }
}

@Composable
private fun DetailText(text: String) {
    Text(text = text, color = AirlineDimens.colors.primaryText(), style = AirlineDimens.fonts.body())
}
