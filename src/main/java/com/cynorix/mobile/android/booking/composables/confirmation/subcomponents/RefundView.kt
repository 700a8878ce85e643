/*
 * Renders the refund section of a booking confirmation: a titled section holding one card whose
 * rows come from a RefundModel. The amount row appears only when an amount is present, and the
 * card line only when the card number is non-empty, so either or both may be missing and the card
 * can end up with no content.
 */
package com.cynorix.mobile.android.booking.composables.confirmation.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.viewmodel.RefundModel
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Number of leading characters removed from the card number before it is shown.
 */
private const val INT_FOUR = 4

@Composable
fun RefundView(
    refundModel: RefundModel
) {
    PageSectionView(
        title = stringResource(id = ResourceIds.refundTitle),
    ) {
        // Makes the RefundModel the receiver, so formattedAmount, cardNumber and cardNetworkCode
        // below are read from the model without qualification.
        refundModel.run {
            primaryCard(
                content = {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(
                            space = AirlineDimens.mediumMargin
                        ),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null amount hides the whole row, label included, rather than showing
                        // an empty value.
                        formattedAmount?.let {
                            // SpaceBetween across the full width pins the label to the start and
                            // the amount to the end of the row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(ResourceIds.refundAmountLabel),
                                    style = AirlineDimens.fonts.bodyStyle()
                                )
                                Text(
                                    text = it,
                                    style = AirlineDimens.fonts.bodyStyle(),
                                    textAlign = TextAlign.End
                                )
                            }
                        }
                        // Inside the following run the receiver is the card number string, so drop
                        // applies to it while cardNetworkCode still resolves to the model.
                        cardNumber.takeIf {
                            it.isNotEmpty()
                        }?.run {
                            // An unrecognised network code gives an empty type name instead of
                            // hiding the line; with the preview data, dropping four characters
                            // from "AMEX *******0000" leaves " *******0000", leading space kept.
                            Text(
                                text = stringResource(
                                    ResourceIds.refundCardDescription,
                                    InputValidator.getCardTypeName(cardNetworkCode) ?: "",
                                    // Skips the leading prefix of the masked card number
                                    drop(INT_FOUR)
                                ),
                                style = AirlineDimens.fonts.detailStyle(),
                            )
                        }
                    }
                }
            )
        }
    }
}

@Composable
@Preview
fun RefundViewPreview() {
    // The sample data fills every field, so both optional parts of the card are shown.
    RefundView(
        refundModel = RefundModel(
            cardNumber = "AMEX *******0000",
            formattedAmount = "$220.00",
            cardNetworkCode = "AMEX"
        )
    )
}
