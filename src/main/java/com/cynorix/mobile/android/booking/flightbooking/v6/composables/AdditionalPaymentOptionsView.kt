/*
 * Builds the Compose UI for the additional payment options section of flight booking: a titled
 * column holding one card for eCredits and one for gift cards. Both cards read the same
 * AdditionalPaymentOptionModel, and each passes its own AdditionalPaymentOptionViewType so the
 * model can choose that card's button type and extra body. Each card shows an icon, a body message
 * and a link in a header row. Below that row, the model's predicates decide whether a card adds a
 * disabled notice, a list of applied documents, both or neither. Applied documents are drawn for
 * each passenger, and the helper functions at the end of the file resolve their header and
 * applied-to text.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.booking.composables.checkout.EndOfSectionView
import com.cynorix.mobile.android.booking.flightbooking.v6.models.AdditionalPaymentOptionButtonViewType
import com.cynorix.mobile.android.booking.flightbooking.v6.models.AdditionalPaymentOptionModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.AdditionalPaymentOptionViewType
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel
import com.cynorix.mobile.android.dralavik.DralavikUtils
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

/**
 * Weight given to the icon-and-text row in both the card header and the disabled notice. The
 * weighted row takes the width left after its unweighted sibling is measured, so anything after it
 * stays at the trailing edge.
 */
private const val HORIZONTAL_WEIGHT_FACTOR = 1f

/**
 * Lays out the section title and the two option cards in a fixed order, eCredit first and gift
 * card second, spaced by smallMargin.
 */
@Composable
fun AdditionalPaymentOptionSectionView(additionalPaymentOptionModel: AdditionalPaymentOptionModel) {
    // The eCredit flag is checked before the certificate flag. If both are true, the
    // applied-eCredit text wins, and only when neither is set does the generic body show. This
    // text feeds only the eCredit card, because the gift card card uses its own fixed body string.
    val body =
        when {
            additionalPaymentOptionModel.isECreditsApplied -> stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_body_applied_ecredit)
            additionalPaymentOptionModel.isCertificateApplied -> stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_body_applied_delta_certificate)
            else -> stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_body)
        }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_section)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_title),
            style = AirlineDimens.fonts.sectionTitleStyle
        )
        Spacer(modifier = Modifier.height(AirlineDimens.mediumPadding))
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // The same model is passed to both cards. Only the view type differs, so
            // buttonViewType(optionViewType) and the body predicates further down are evaluated
            // separately for each option.
            val optionViewType = AdditionalPaymentOptionViewType.ECREDIT
            AdditionalPaymentOptionView(
                additionalPaymentOptionModel,
                additionalPaymentOptionViewType = optionViewType,
                imageModel = IconItem(
                    drawableRes = DrawableIds.ic_delta_smile_2x,
                    contentDescription = stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_eCreditsContentDescription)
                ),
                bodyText = body,
                buttonViewType = additionalPaymentOptionModel.buttonViewType(optionViewType),
                testTag = stringResource(StringIds.flight_booking_additional_payment_options_herobannerEcredits),
                onButtonClicked = {

                })
            val giftCardsViewType = AdditionalPaymentOptionViewType.GIFT_CARD
            AdditionalPaymentOptionView(
                additionalPaymentOptionModel,
                additionalPaymentOptionViewType = giftCardsViewType,
                imageModel = IconItem(
                    drawableRes = DrawableIds.ic_delta_delta_header_gift_card_2x,
                    contentDescription = stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_giftCardsContentDescription)
                ),
                bodyText = stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_body_giftcards),
                buttonViewType = additionalPaymentOptionModel.buttonViewType(giftCardsViewType),
                testTag = stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_section),
                onButtonClicked = {

                })
        }
    }
}


/**
 * Renders one option card. The model and view type are passed on unchanged to
 * GetAdditionalPaymentOptionBodyView. The icon, body text, button type and test tag are supplied
 * by the caller.
 */
@Composable
fun AdditionalPaymentOptionView(
    additionalPaymentOptionModel: AdditionalPaymentOptionModel,
    additionalPaymentOptionViewType: AdditionalPaymentOptionViewType,
    imageModel: IconItem,
    bodyText: String,
    buttonViewType: AdditionalPaymentOptionButtonViewType,
    testTag: String,
    onButtonClicked: () -> Unit
) {
    // ADD_EDIT and ADD each map to their own string resource. Any other enum value produces an
    // empty label, which is still handed to the NavigationLink below.
    val buttonText = when (buttonViewType) {
        AdditionalPaymentOptionButtonViewType.ADD_EDIT -> stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_edit)
        AdditionalPaymentOptionButtonViewType.ADD -> stringResource(StringIds.booking_additional_payment_options_add)
        else -> ""
    }

    primaryCard(modifier = Modifier.testTag(testTag)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start

        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because this inner row is weighted, it shrinks to the width the NavigationLink
                // leaves free. Long body text then wraps inside it instead of pushing the link off
                // the card.
                Row(
                    modifier = Modifier.weight(HORIZONTAL_WEIGHT_FACTOR),
                    horizontalArrangement = Arrangement.spacedBy(CONTENT_SPACING),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PrimaryIcon(
                        imageModel
                    )
                    Text(
                        bodyText,
                        style = AirlineDimens.fonts.bodyTextStyle,

                        )
                }
                // The click lambda only forwards to onButtonClicked, so the card's behaviour on
                // tap is whatever the caller passes.
                NavigationLink(
                    buttonText = buttonText,
                    style = AirlineDimens.fonts.linkStyle,
                    onClick = {
                        onButtonClicked.invoke()
                    })
            }
            // Placed inside the card's column after the header row, so any disabled or applied
            // content appears below the header, separated by mediumMargin.
            GetAdditionalPaymentOptionBodyView(
                additionalPaymentOptionModel = additionalPaymentOptionModel,
                additionalPaymentOptionViewType = additionalPaymentOptionViewType
            )
        }
    }
}

/**
 * Gap between the icon and its text, shared by the card header row and the disabled notice row.
 */
private val CONTENT_SPACING = 12.dp

/**
 * Renders the section inside a PageView with a model built from positional arguments, with a null
 * last argument.
 */
@Composable
private fun AdditionalPaymentOptionViewPreview() {
    PageView {

        AdditionalPaymentOptionSectionView(
            AdditionalPaymentOptionModel(true, false, true, false, null)
        )
    }
}

/**
 * The two checks are independent rather than if/else. If both predicates return true, the disabled
 * notice is drawn first and the applied list after it. If both return false, nothing is added
 * below the header.
 */
@Composable
fun GetAdditionalPaymentOptionBodyView(
    additionalPaymentOptionModel: AdditionalPaymentOptionModel,
    additionalPaymentOptionViewType: AdditionalPaymentOptionViewType
) {
    if (additionalPaymentOptionModel.isBodyDisabled(additionalPaymentOptionViewType)) {
        AdditionalPaymentOptionDisabledView(additionalPaymentOptionViewType = additionalPaymentOptionViewType)
    }
    if (
        additionalPaymentOptionModel.isBodyApplied(
            additionalPaymentOptionViewType
        )
    ) {
        AdditionalPaymentOptionAppliedView(
            additionalPaymentOptionModel = additionalPaymentOptionModel,
            additionalPaymentOptionViewType = additionalPaymentOptionViewType
        )
    }
}

@Composable
private fun AdditionalPaymentOptionDisabledView(additionalPaymentOptionViewType: AdditionalPaymentOptionViewType) {
    // Only ECREDIT gets the eCredit error message. Every other view type, including GIFT_CARD,
    // falls through to the certificate error string.
    val errorMsg =
        if (additionalPaymentOptionViewType == AdditionalPaymentOptionViewType.ECREDIT) {
            stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_eCredit_error_msg)
        } else {
            stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_certificate_error_msg)
        }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding),
        horizontalAlignment = Alignment.Start
    ) {
        // The divider separates the notice from the card header above it, matching the
        // applied-document blocks, which also start with EndOfSectionView.
        EndOfSectionView()
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(HORIZONTAL_WEIGHT_FACTOR),
                horizontalArrangement = Arrangement.spacedBy(CONTENT_SPACING),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PrimaryIcon(
                    IconItem(
                        drawableRes = DrawableIds.ic_note_dark_2x_html_d0,
                        contentDescription = stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_edit_Accessibility)
                    )
                )
                Text(
                    text = errorMsg,
                    style = AirlineDimens.fonts.secondaryStyle
                )
            }
        }
    }
}

@Composable
private fun AdditionalPaymentOptionAppliedView(
    additionalPaymentOptionModel: AdditionalPaymentOptionModel,
    additionalPaymentOptionViewType: AdditionalPaymentOptionViewType
) {
    // A null passenger list renders nothing. Otherwise one block is emitted for each applied edoc
    // of each passenger, so a passenger with an empty appliedDralavik list adds nothing.
    additionalPaymentOptionModel.dralavikPassengerModel?.let { dralavikPassengerModels ->
        dralavikPassengerModels.filterNotNull().forEach { passenger ->
            passenger.appliedDralavik.forEach { edocResponseModel ->
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each applied document begins with a divider, so several documents on the
                    // same card appear as stacked sections.
                    EndOfSectionView()
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallMargin),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // With SpaceBetween, the header text sits at the start of the row and
                            // the amount, when shown, sits at the end.
                            Text(
                                text = getECertBannerHeaderText(
                                    appliedECreditsAndCert = edocResponseModel,
                                    additionalPaymentOptionViewType = additionalPaymentOptionViewType
                                ),
                                style = AirlineDimens.fonts.primaryStyle
                            )
                            // The amount is omitted for documents whose type code
                            // DralavikUtils.isEntOrHrdCode accepts. For those documents the header
                            // text stands alone on the row.
                            if (!DralavikUtils.isEntOrHrdCode(edocResponseModel.documentTypeCode))
                                Text(
                                    text = additionalPaymentOptionModel.getFormattedAmount(edocResponseModel),
                                    style = AirlineDimens.fonts.primaryStyle
                                )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Formats the document number into the item-title resource, paired on
                            // the same row with a link at the trailing edge.
                            Text(
                                stringResource(
                                    StringIds.flight_booking_additional_payment_options_additional_payment_options_item_title,
                                    edocResponseModel.documentNumber
                                ),
                                style = AirlineDimens.fonts.secondaryStyle
                            )
                            NavigationLink(
                                buttonText = "View Details",
                                style = AirlineDimens.fonts.linkStyle,
                                onClick = {})
                        }
                        // The applied-to line is added only when the model classifies the
                        // document's type code as an eCredit. For other document types, each block
                        // ends after the number row.
                        if (
                            additionalPaymentOptionModel.isECredit(edocResponseModel.documentTypeCode)
                        )
                            Text(
                                text = getAppliedToPassengerText(dralavikPassengerModel = passenger),
                                style = AirlineDimens.fonts.secondaryStyle
                            )
                    }
                }
            }

        }
    }
}


@Composable
fun getAppliedToPassengerText(dralavikPassengerModel: DralavikPassengerModel): String {
    dralavikPassengerModel.passengerModel?.let { passengersModel ->
        val name: NameModel = passengersModel.basicInfo.name
        // When the name model reports no name, the passenger reference id from travelInfo is used
        // instead. Otherwise the first and last name fill the two-argument applied-to resource.
        val text: String = if (name.hasNoName()) {
            stringResource(
                StringIds.flight_booking_additional_payment_options_additional_payment_options_appliedTo,
                passengersModel.travelInfo.passengerReferenceId
            )
        } else {
            stringResource(
                StringIds.flight_booking_additional_payment_options_additional_payment_options_appliedTo_name,
                name.firstName, name.lastName
            )
        }
        return text
    }
    return ""

}

/**
 * Chooses the header text for one applied document. Any type other than ECREDIT gets the gift card
 * text whatever its code. For ECREDIT, the type code is checked in order: isEcr, then
 * isEntOrHrdCode, then the document's own description.
 */
@Composable
fun getECertBannerHeaderText(
    appliedECreditsAndCert: DralavikResponseModel,
    additionalPaymentOptionViewType: AdditionalPaymentOptionViewType
): String {
    val documentTypeCode = appliedECreditsAndCert.documentTypeCode
    val stringResources =
        if (additionalPaymentOptionViewType == AdditionalPaymentOptionViewType.ECREDIT) {
            // For example, an ECREDIT card with a code that passes isEcr shows the eCredit text. A
            // code that fails isEcr but passes isEntOrHrdCode shows the certificate text. Any
            // other non-null code shows documentDescriptionText from the response.
            val textToShow: String = if (documentTypeCode != null) {
                if (DralavikUtils.isEcr(documentTypeCode)) {
                    stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_eCredit_text)
                } else {
                    if (DralavikUtils.isEntOrHrdCode(documentTypeCode)) stringResource(
                        StringIds.flight_booking_additional_payment_options_additional_payment_options_certificate_text
                    ) else {
                        appliedECreditsAndCert.documentDescriptionText
                    }
                }
            } else {
                // A null type code falls back to the same applied-eCredit string used for the
                // section body, rather than the description text.
                stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_body_applied_ecredit)
            }
            textToShow
        } else {
            stringResource(StringIds.flight_booking_additional_payment_options_additional_payment_options_giftcard_text)
        }
    return stringResources
}
