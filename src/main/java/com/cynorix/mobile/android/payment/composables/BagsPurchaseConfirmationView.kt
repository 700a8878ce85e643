package com.cynorix.mobile.android.payment.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import bags.BagsPurchaseConfirmationViewModel
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The bags purchase confirmation: the booking and its route, one card line per passenger with the
 * bags bought and their cost, and the continue button that closes the screen.
 */
@Composable
fun BagsPurchaseConfirmationView(
    viewModel: BagsPurchaseConfirmationViewModel,
    onContinue: () -> Unit,
) {
    val purchasedBags by viewModel.purchasedBags
    PageView(
        footerContent = {
            buttonSection {
                PrimaryButton(text = stringResource(R.string.continue_button_text), onClick = onContinue)
            }
        },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            Text(text = stringResource(R.string.purchase_confirmation_subtitle), style = AirlineDimens.fonts.headerSubtitle())
            Text(
                text = stringResource(R.string.confirmationRecordLocator, viewModel.confirmationNumber),
                style = AirlineDimens.fonts.emphasizedBody(),
            )
            Text(
                text = stringResource(R.string.originToDestination, viewModel.origin, viewModel.destination),
                style = AirlineDimens.fonts.body(),
            )
            if (viewModel.flightNumbers.isNotEmpty()) {
                Text(text = viewModel.flightNumbers.joinToString(", "), style = AirlineDimens.fonts.caption())
            }
            if (purchasedBags.isNotEmpty()) {
                primaryCard {
                    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
                        purchasedBags.forEach { bags ->
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Column {
                                    Text(
                                        text = stringResource(R.string.d_pax_name_label, bags.firstName, bags.lastName),
                                        style = AirlineDimens.fonts.emphasizedBody(),
                                    )
                                    Text(
                                        text = stringResource(R.string.bags_label) + " " + bags.numberOfBags,
                                        style = AirlineDimens.fonts.body(),
                                    )
                                }
                                Text(text = bags.price, style = AirlineDimens.fonts.emphasizedBody())
                            }
                        }
                    }
                }
            }
        }
    }
}
