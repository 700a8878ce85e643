package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The lifetime-miles row of the SkyMiles dashboard: the formatted mileage ([mileageValue]), led by
 * the Million Miler badge when the member is in a Million Miler tier and a badge URL is known.
 */
@Composable
internal fun NextGenMillionMilerView(
    mileageValue: String,
    isMmTier: Boolean,
    millionMilerImageUrl: String?
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isMmTier && millionMilerImageUrl != null) {
            PrimaryImage(
                model = IconItem(
                    url = millionMilerImageUrl,
                    contentDescription = stringResource(R.string.content_desc_million_miler_logo)
                ),
                modifier = Modifier.size(48.dp)
            )
        }
        Text(
            text = mileageValue,
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.body()
        )
    }
}
