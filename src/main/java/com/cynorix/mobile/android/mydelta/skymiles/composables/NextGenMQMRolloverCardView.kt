package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.NextGenSkyMilesStatusTrackerViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The MQM rollover card of the next-gen SkyMiles page. It shows only while the member has a
 * rollover balance this year (the tracker's tier status is set), as two detail rows.
 */
@Composable
fun NextGenMQMRolloverCardView(viewModel: NextGenSkyMilesStatusTrackerViewModel) {
    viewModel.tierStatusLive.observeAsState().value ?: return
    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            RolloverDetailRow(
                IconItem(
                    drawableRes = ResourceIds4.ic_trip_insurance,
                    contentDescription = stringResource(ResourceIds3.rollover_first_icon_description)
                ),
                AirlineDimens.colors.primaryAccent,
                stringResource(ResourceIds3.rollover_first_label),
                stringResource(ResourceIds3.rollover_first_value)
            )
            RolloverDetailRow(
                IconItem(
                    drawableRes = ResourceIds4.ic_trip_insurance,
                    contentDescription = stringResource(ResourceIds3.rollover_second_icon_description)
                ),
                AirlineDimens.colors.secondaryAccent,
                stringResource(ResourceIds3.rollover_second_label),
                stringResource(ResourceIds3.rollover_second_value)
            )
        }
    }
}

/** One rollover row: the icon in [iconTint], then the label over its value. */
@Composable
fun RolloverDetailRow(icon: IconItem, iconTint: Color, label: String, value: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon.drawableRes?.let {
            Icon(painter = painterResource(id = it), contentDescription = icon.contentDescription, tint = iconTint)
        }
        Column {
            Text(text = label, color = AirlineDimens.colors.primaryText(), style = AirlineDimens.fonts.body())
            Text(text = value, color = AirlineDimens.colors.primaryText(), style = AirlineDimens.fonts.body())
        }
    }
}
