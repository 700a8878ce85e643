/*
 * Preview lambda for the rollover card: it renders NextGenMQMRolloverCardView with an empty
 * callback, then two RolloverDetailRow entries built from string resources. Each row takes an
 * icon, a tint color, a label and a value, in that order.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal object ComposableSingletonsNextGenMQMRolloverCardViewKt {
    val rolloverCardPreview: @Composable () -> Unit = {
        NextGenMQMRolloverCardView {}
        val nameIconPlaceLeft = IconItem(
            drawableRes = ResourceIds4.ic_trip_insurance,
            contentDescription = stringResource(ResourceIds3.rollover_first_icon_description)
        )
        val primaryColor = AirlineDimens.colors.primaryAccent
        val value = stringResource(ResourceIds3.rollover_first_label)
        val value2 = stringResource(ResourceIds3.rollover_first_value)
        RolloverDetailRow(
            nameIconPlaceLeft,
            primaryColor,
            value,
            value2
        )
        val iconItem = IconItem(
            drawableRes = ResourceIds4.ic_trip_insurance,
            contentDescription = stringResource(ResourceIds3.rollover_second_icon_description)
        )
        val iconTint = AirlineDimens.colors.secondaryAccent
        val t1 = stringResource(ResourceIds3.rollover_second_label)
        val t2 = stringResource(ResourceIds3.rollover_second_value)
        RolloverDetailRow(
            iconItem,
            iconTint,
            t1,
            t2
        )
    }
}
