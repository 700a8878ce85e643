package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Welcome banner at the top of the next-gen SkyMiles page: greets the member by name with the
 * membership number, and offers acknowledge ([onPrimaryButtonClick]), the benefits page
 * ([onSecondaryButtonClick]), more info ([onMoreInfoClick]) and a close icon ([onDismiss]).
 */
@Composable
fun NextGenSkyMilesWelcomeBanner(
    memberName: String,
    membershipNumber: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onMoreInfoClick: () -> Unit,
    onDismiss: () -> Unit
) {
    PrimaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.next_gen_welcome_banner_title, memberName),
                        color = AirlineDimens.colors.primaryText(),
                        style = AirlineDimens.fonts.body()
                    )
                    Text(
                        text = membershipNumber,
                        color = AirlineDimens.colors.primaryText(),
                        style = AirlineDimens.fonts.body()
                    )
                }
                IconButton(onClick = onDismiss) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.next_gen_welcome_banner_close)
                    )
                }
            }
            Text(
                text = stringResource(R.string.next_gen_welcome_banner_body),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.body()
            )
            NavigationLinkButton(
                text = stringResource(R.string.next_gen_welcome_banner_more_info),
                onClick = onMoreInfoClick
            )
            PrimaryButton(text = stringResource(R.string.next_gen_welcome_banner_primary), onClick = onPrimaryButtonClick)
            SecondaryButton(text = stringResource(R.string.next_gen_welcome_banner_secondary), onClick = onSecondaryButtonClick)
        }
    }
}
