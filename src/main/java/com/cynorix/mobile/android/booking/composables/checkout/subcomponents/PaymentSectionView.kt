/*
 * Renders the checkout payment area in Compose, with all reading and writing going through one
 * shared PaymentSectionViewModel. PaymentSection shows the wallet card only when the model
 * requires payment, but it always shows the payment button. The wallet card stacks the active-card
 * fields, an optional ancillary message and an add-card link. Typing a security code writes into
 * the model and then recomputes the button's enabled flag, which PaymentButton reads. Two builder
 * functions supply sample models for the preview composables.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.platform.testTag
import com.cynorix.mobile.android.booking.viewmodel.PaymentSectionViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.AnnotatedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import w2.StringIds

/**
 * Test tag set on the wallet card so UI tests can locate it.
 */
private const val MY_WALLET_SECTION_TEST_TAG = "My Wallet Section"

@Composable
private fun ActiveCard(model: PaymentSectionViewModel) {
    // Captured during composition so the Done action lambda below can clear focus later.
    val focusManager = LocalFocusManager.current
    // Nothing renders unless the card is valid.
    if (model.isCardValid) {
        // A null last-four value skips only the picker field, while the security code field can
        // still appear; the digits reach the label format as it.
        model.cardLastFourDigits?.let {
            // The picker is suppressed when the model reports no other payment options, and a tap
            // calls switchCards.
            CardPickerTextField(
                viewModel = TextFieldViewModel(
                    controlState = model.initialState,
                    type = TextFieldType.EXTERNAL_PICKER,
                    leadingIcon = IconItem(
                        drawableRes = model.cardType.drawable,
                        contentDescription = stringResource(
                            ResourceIds3.cardTypeIconDescription
                        )
                    ),
                    value = stringResource(ResourceIds3.cardLastFourDigitsLabel, it),
                    title = stringResource(ResourceIds3.paymentCardLabel),
                    hint = stringResource(ResourceIds3.paymentCardHint),
                    isPickerSuppressed = !model.hasOtherPaymentOptions,
                    onPickerClicked = { model.switchCards() }
                )
            )
        }

        if (model.isSecurityCodeVisible) {
            // On each change the new value goes into securityCode, is copied to the active card
            // (skipped when activeCard is null), and only then is the enabled flag recomputed, so
            // the button reflects the code just typed. The input length is capped by
            // securityCodeMaxLength.
            SecurityCodeTextField(
                viewModel = TextFieldViewModel(
                    type = TextFieldType.SECURE,
                    imeAction = ImeAction.Done,
                    keyboardType = KeyboardType.NumberPassword,
                    maxLength = model.securityCodeMaxLength,
                    title = stringResource(ResourceIds3.securityCodeLabel),
                    hint = stringResource(ResourceIds3.securityCodeHint),
                    maxLines = 1,
                    onImeActionDone = { focusManager.clearFocus() },
                    onValueChange = {
                        model.securityCode.value = it
                        model.activeCard?.paymentCardSecurityCode = it
                        model.updatePaymentButtonEnabled()
                    }
                )
            )
        }
    }
}

@Composable
private fun AncillaryMessage(iconUrl: String?, message: String?) {
    // A null, empty or whitespace-only message hides the whole row, icon included, and iconUrl may
    // be null.
    if (!message.isNullOrBlank()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            PrimaryIcon(
                iconItem = IconItem(url = iconUrl, contentDescription = stringResource(ResourceIds3.ancillaryIconDescription)),
            )
            // weight(1f) gives the text the width left after the icon, so long messages wrap
            // instead of pushing the icon off.
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                style = AirlineDimens.getFonts().smallText
            )
        }
    }
}

/**
 * Delegates directly to primaryTextField, as SecurityCodeTextField does.
 */
@Composable
private fun CardPickerTextField(viewModel: TextFieldViewModel) {
    primaryTextField(textFieldViewModel = viewModel)
}

@Composable
private fun SecurityCodeTextField(viewModel: TextFieldViewModel) {
    primaryTextField(textFieldViewModel = viewModel)
}

@Composable
fun PaymentButton(paymentSectionViewModel: PaymentSectionViewModel) {
    // Runs on every recomposition, before isPaymentButtonEnabled is read below, so the enabled
    // state matches the model's current values.
    paymentSectionViewModel.updatePaymentButtonEnabled()

    buttonSection {
        // The label resource comes from the model and is formatted with the card type name and the
        // last four digits, which fall back to an empty string when null.
        PrimaryButton(
            text = stringResource(
                paymentSectionViewModel.paymentButtonLabel,
                paymentSectionViewModel.cardTypeName,
                paymentSectionViewModel.cardLastFourDigits.orEmpty()
            ),
            enabled = paymentSectionViewModel.isPaymentButtonEnabled.value
        ) {
            paymentSectionViewModel.paymentButton()
        }
    }
}

@Composable
fun PaymentSection(paymentSectionViewModel: PaymentSectionViewModel) {
    // When payment is not required, only the button is drawn.
    if (paymentSectionViewModel.requiresPayment) {
        WalletSection(paymentSectionViewModel)
    }

    PaymentButton(paymentSectionViewModel)
}

@Composable
private fun PaymentSectionPreview() {
    // Preview using the sample model with both constructor values set.
    PageView {
        PaymentSection(
            paymentSectionViewModel = getPaymentSectionViewModel()
        )
    }
}

@Composable
private fun PaymentSectionWithoutActiveCardPreview() {
    // Preview using the model built with null for both constructor values.
    PageView {
        PaymentSection(
            paymentSectionViewModel = getPaymentSectionViewModelWithoutActiveCardInfo()
        )
    }
}

@Composable
private fun WalletSection(model: PaymentSectionViewModel) {
    PageSectionView(
        title = stringResource(ResourceIds3.walletSectionTitle)
    ) {
        // This one key ties the inline placeholder in the annotated string to the entries in both
        // maps below, so all three must use the same string.
        val addCardPlusIconKey = stringResource(ResourceIds3.addCardIconKey)
        val addCardText = stringResource(StringIds.addCardText)
        val addCardCaption = stringResource(ResourceIds3.addCardCaption)

        // The icon placeholder comes first, then the link text and the caption, joined with no
        // separator.
        val annotatedString = buildAnnotatedString {
            appendInlineContent(addCardPlusIconKey)
            append(addCardText)
            append(addCardCaption)
        }

        val inlineContent: Map<String, ImageVector> =
            mapOf(addCardPlusIconKey to Icons.Filled.AddCircle)

        // The key itself serves as the icon's content description.
        val contentDescriptions = mapOf(addCardPlusIconKey to addCardPlusIconKey)

        primaryCard(
            modifier = Modifier.testTag(MY_WALLET_SECTION_TEST_TAG)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // Column order is active card, ancillary message, optional spacer, then link,
                // spaced by smallIconSize.
                ActiveCard(model)
                AncillaryMessage(model.ancillaryIconUrl, model.ancillaryMessage)
                // Extra gap only when ActiveCard drew fields, which uses the same isCardValid
                // check.
                if (model.isCardValid) {
                    Spacer(modifier = Modifier.padding(top = AirlineDimens.largeSpacing))
                }
                // A tap anywhere on the link calls addNewCard.
                AnnotatedNavigationLink(
                    text = annotatedString,
                    style = AirlineDimens.getFonts().linkText,
                    inlineIcons = inlineContent,
                    actionIcons = contentDescriptions,
                    onClick = { model.addNewCard() },
                )
            }
        }
    }
}

/**
 * Sample model for the first preview, built with two positional string arguments.
 */
fun getPaymentSectionViewModel(): PaymentSectionViewModel = PaymentSectionViewModel(
    "",
    "$73.20/mo. 12 months",
)

/**
 * Passes null for both constructor arguments.
 */
fun getPaymentSectionViewModelWithoutActiveCardInfo(): PaymentSectionViewModel =
    PaymentSectionViewModel(
        null,
        null,
    )
