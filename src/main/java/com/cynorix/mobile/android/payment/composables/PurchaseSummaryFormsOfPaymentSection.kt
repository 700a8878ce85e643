/*
 * Renders the payment card of the check-in purchase summary. It shows one of three views, chosen
 * by the form-of-payment control state observed from the view model: a saved-wallet view, an edit
 * view with the card-entry form, or a blank card-entry form. The picker callbacks write the chosen
 * form of payment back into the view model and switch the control state, and that switch makes
 * this section recompose into another branch. Each entry field builds a TextFieldViewModel on
 * every composition and registers it with the view model, so the view model always holds the field
 * objects currently on screen. The footer follows the edit view and the blank form, but not the
 * saved-wallet view.
 */
package com.cynorix.mobile.android.payment.composables

import android.util.Range
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerField
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import app.payment.state.ProfileDone
import app.payment.state.ProfileReset
import app.payment.state.ProfileSaved
import java.util.Calendar

/**
 * Fixed height for the accepted card-type logos. ContentScale.Fit keeps each logo's aspect ratio
 * within this height.
 */
private val iconHeight = 17.dp

@Composable
fun PurchaseSummaryFormsOfPaymentSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    // observeAsState yields null until the LiveData has a value, and null falls to the else
    // branch, so nothing is drawn until a state arrives.
    val controlState = checkInPurchaseSummaryViewModel.getFormOfPaymentControlStateLive().observeAsState().value

    when (controlState) {
        is ProfileDone -> {
            PurchaseSummaryEditFormsOfPaymentSection(checkInPurchaseSummaryViewModel)
            PurchaseSummaryFooterSection(checkInPurchaseSummaryViewModel)
        }

        is ProfileReset -> {
            // Nothing is drawn for ProfileReset while the list LiveData is still null. A list that
            // is present but empty falls back to the blank entry form with footer, the same as
            // ProfileSaved.
            checkInPurchaseSummaryViewModel.getFormOfPayments().observeAsState().value?.let { formOfPaymentList ->
                if (formOfPaymentList.isNotEmpty())
                    PurchaseSummaryLoggedInFormsOfPaymentSection(
                        checkInPurchaseSummaryViewModel,
                        formOfPaymentList
                    )
                else {
                    PurchaseSummaryUnknownFormsOfPaymentSection(checkInPurchaseSummaryViewModel)
                    PurchaseSummaryFooterSection(checkInPurchaseSummaryViewModel)
                }
            }
        }

        is ProfileSaved -> {
            PurchaseSummaryUnknownFormsOfPaymentSection(checkInPurchaseSummaryViewModel)
            PurchaseSummaryFooterSection(checkInPurchaseSummaryViewModel)
        }

        else ->
            Unit
    }
}

/**
 * Saved-wallet view: a picker over the user's forms of payment plus read-only details of the
 * selected one. The card stays empty when the view model has no default form of payment, because
 * all content sits inside that let block.
 */
@Composable
private fun PurchaseSummaryLoggedInFormsOfPaymentSection(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    formOfPaymentList: List<FormOfPayment>
) {
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            val addNewCardString = stringResource(id = R.string.add_new_payment)
            checkInPurchaseSummaryViewModel.getDefaultFormOfPayment()?.let { defaultPayment ->
                val selectedFormOfPayment = remember {
                    mutableStateOf(defaultPayment)
                }
                val walletLabelString = stringResource(id = R.string.my_wallet_list_label)
                // Rebuilt on every recomposition, so the shown value always follows
                // selectedFormOfPayment. The picker hands back a label string, and the callback
                // maps it to a form of payment by comparing getPaymentLabel results; if two
                // entries share a label, the first one wins.
                val walletPickerTextFieldViewModel = TextFieldViewModel(
                    type = TextFieldType.PICKER,
                    options = toPickerOptions(
                        checkInPurchaseSummaryViewModel,
                        formOfPaymentList
                    ),
                    value = checkInPurchaseSummaryViewModel.getPaymentLabel(selectedFormOfPayment.value),
                    title = walletLabelString,
                    onOptionSelected = { displayName ->
                        val selected: FormOfPayment? =
                            formOfPaymentList.firstOrNull { checkInPurchaseSummaryViewModel.getPaymentLabel(it) == displayName }
                        if (selected != null) {
                            // An unmatched label keeps the previous selection, yet the calls below
                            // still run and re-save that selection as both default and selected.
                            // Picking the add-new-payment label moves to ProfileSaved, which shows
                            // the blank entry form; any other pick sets ProfileReset, which keeps
                            // this view.
                            selectedFormOfPayment.value = selected
                        }
                        checkInPurchaseSummaryViewModel.setDefaultFormOfPayment(selectedFormOfPayment.value)
                        checkInPurchaseSummaryViewModel.setSelectedFormOfPayment(selectedFormOfPayment.value)
                        if (displayName == addNewCardString)
                            checkInPurchaseSummaryViewModel.setFormOfPaymentControlState(
                                ProfileSaved
                            )
                        else checkInPurchaseSummaryViewModel.setFormOfPaymentControlState(
                            ProfileReset
                        )
                    }
                )
                // The wallet link calls launchMyWallet on the view model.
                MyWalletSection(checkInPurchaseSummaryViewModel)
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    horizontalAlignment = Alignment.Start
                ) {
                    primaryTextField(textFieldViewModel = walletPickerTextFieldViewModel)
                    SizedNavigationLink(
                        stringResource(id = R.string.change_payment_option),
                        size = NavigationLinkSize.SMALL
                    ) {
                        // Commits the current selection before switching to ProfileDone, so the
                        // edit view's remembered selection starts from this choice.
                        checkInPurchaseSummaryViewModel.setSelectedFormOfPayment(selectedFormOfPayment.value)
                        checkInPurchaseSummaryViewModel.setFormOfPaymentControlState(ProfileDone)
                    }
                    WalletInfoComponent(
                        R.string.card_type,
                        checkInPurchaseSummaryViewModel.getCardTypeAbbreviation(selectedFormOfPayment.value)
                    )
                    PrimaryDivider()
                    WalletInfoComponent(
                        R.string.account_number,
                        checkInPurchaseSummaryViewModel.maskAccountNumber(selectedFormOfPayment.value)
                    )
                    PrimaryDivider()
                    // formatExpiryDate may return null; an empty string is shown in that case.
                    WalletInfoComponent(
                        R.string.expiration,
                        checkInPurchaseSummaryViewModel.formatExpiryDate(selectedFormOfPayment.value) ?: ""
                    )
                    PrimaryDivider()
                    WalletInfoComponent(
                        R.string.billing_address,
                        checkInPurchaseSummaryViewModel.getBillingAddressText(selectedFormOfPayment.value)
                    )
                }
            }
        }
    }
}

/**
 * Edit view: a picker, the accepted card logos, and the card-entry form prefilled from the
 * selected form of payment.
 */
@Composable
private fun PurchaseSummaryEditFormsOfPaymentSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // Reads the LiveData's current value directly instead of observing it, so this view
            // does not recompose when the list changes. When the value is null, the picker gets
            // null options and no label can match.
            val formOfPaymentList = checkInPurchaseSummaryViewModel.getFormOfPayments().value
            val addNewCardString = stringResource(id = R.string.add_new_payment)
            val walletLabelString = stringResource(id = R.string.my_wallet_list_label)
            val walletPickerTextFieldViewModel: TextFieldViewModel
            // Computed once per entry into composition; the picker callback updates it afterwards.
            val selectedFormOfPayment = remember {
                mutableStateOf(checkInPurchaseSummaryViewModel.getSelectedFormOfPayment())
            }
            // Runs on every recomposition, so the view model's selected form of payment always
            // equals the one this view displays.
            checkInPurchaseSummaryViewModel.setSelectedFormOfPayment(selectedFormOfPayment.value)
            walletPickerTextFieldViewModel = TextFieldViewModel(
                type = TextFieldType.PICKER,
                title = walletLabelString,
                value = checkInPurchaseSummaryViewModel.getPaymentLabel(selectedFormOfPayment.value),
                options = toPickerOptions(
                    checkInPurchaseSummaryViewModel,
                    formOfPaymentList
                ),
                onOptionSelected = { displayName ->
                    val selected: FormOfPayment? =
                        formOfPaymentList?.firstOrNull { checkInPurchaseSummaryViewModel.getPaymentLabel(it) == displayName }
                    if (selected != null) {
                        // State changes here are the reverse of the wallet view's. Picking
                        // add-new-payment sets ProfileDone, which stays in this edit view. Any
                        // other pick sets ProfileReset, which shows the wallet view, or the blank
                        // form if the list is empty.
                        selectedFormOfPayment.value = selected
                    }
                    checkInPurchaseSummaryViewModel.setDefaultFormOfPayment(selectedFormOfPayment.value)
                    checkInPurchaseSummaryViewModel.setSelectedFormOfPayment(selectedFormOfPayment.value)
                    if (displayName == addNewCardString)
                        checkInPurchaseSummaryViewModel.setFormOfPaymentControlState(ProfileDone)
                    else checkInPurchaseSummaryViewModel.setFormOfPaymentControlState(ProfileReset)
                }
            )

            MyWalletSection(checkInPurchaseSummaryViewModel)
            primaryTextField(textFieldViewModel = walletPickerTextFieldViewModel)
            UnknownFormsOfPaymentHeaderSection(checkInPurchaseSummaryViewModel)

            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val dateLabel: String = stringResource(id = R.string.expiration_date_picker_label)
            // android.util.Range includes both ends. If the current year is Y, the picker offers Y
            // through Y+20, which is 21 years.
            val yearRange: Range<Int> = Range(currentYear, currentYear + 20)
            val datePicker = MonthYearDatePickerModel(
                selectedDate = remember {
                    // Starts null when the selected form of payment is null or has a null or empty
                    // expiration date; otherwise the view model parses it. With no remember keys,
                    // this runs only once.
                    mutableStateOf(
                        if (checkInPurchaseSummaryViewModel.getSelectedFormOfPayment()?.expirationDate.isNullOrEmpty()) null
                        else {
                            checkInPurchaseSummaryViewModel.parseExpirationDate(
                                checkInPurchaseSummaryViewModel.getSelectedFormOfPayment()
                            )
                        }
                    )
                },
                monthHint = dateLabel,
                yearRange = yearRange,
            )
            // A new picker model is registered on each composition. Its selectedDate state is
            // remembered, though, so the user's chosen date survives recomposition and the view
            // model can read it.
            checkInPurchaseSummaryViewModel.setExpiryDatePicker(datePicker)
            AddCardDetailsSection(
                checkInPurchaseSummaryViewModel,
                datePicker
            )
        }
    }
}

/**
 * Blank entry form: the accepted-card header followed by empty or prefilled card-entry fields.
 */
@Composable
private fun PurchaseSummaryUnknownFormsOfPaymentSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            UnknownFormsOfPaymentHeaderSection(checkInPurchaseSummaryViewModel)
            UnknownFormsOfPaymentBodySection(checkInPurchaseSummaryViewModel)
        }
    }
}

/**
 * Unlike the edit view, this form parses the date itself instead of calling the view model's
 * parseExpirationDate, and it does not check for an empty string first.
 */
@Composable
private fun UnknownFormsOfPaymentBodySection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    val dateLabel: String = stringResource(id = R.string.expiration_date_picker_label)
    val yearRange: Range<Int> = Range(currentYear, currentYear + 20)
    val datePicker = MonthYearDatePickerModel(
        selectedDate = remember {
            // The selected card's saved date is parsed with the fixed pattern yyyy-MM-dd (the
            // add-new-card entry carries January 1 of the current year). No selection gives null.
            mutableStateOf(
                DateFormatter.parseDateWithPattern(
                    checkInPurchaseSummaryViewModel.getSelectedFormOfPayment()?.expirationDate,
                    "yyyy-MM-dd"
                )
            )
        },
        monthHint = dateLabel,
        yearRange = yearRange,
    )
    checkInPurchaseSummaryViewModel.setExpiryDatePicker(datePicker)
    AddCardDetailsSection(checkInPurchaseSummaryViewModel, datePicker)
}

/**
 * Heading plus a row of accepted card-type logos.
 */
@Composable
private fun UnknownFormsOfPaymentHeaderSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    return Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.we_accept),
            style = AirlineDimens.fonts.heading
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        ) {
            // Logos appear in the order getCardTypeItems returns them, and all of them share one
            // content description.
            checkInPurchaseSummaryViewModel.getCardTypeItems().forEach { card ->
                // Entries without a card type are not shown
                if (card != null) {
                    PrimaryImage(
                        IconItem(
                            drawableRes = card.resId,
                            contentDescription = stringResource(id = R.string.we_accept_card_type)
                        ),
                        modifier = Modifier.height(iconHeight),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

@Composable
private fun MyWalletSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    return SizedNavigationLink(stringResource(id = R.string.my_wallet_list_label)) {
        checkInPurchaseSummaryViewModel.launchMyWallet()
    }
}

/**
 * Masked numeric field whose maximum length comes from the current value of getSecurityCodeLength,
 * read once per composition rather than observed. The field is registered with the view model so
 * the entered code can be read there.
 */
@Composable
private fun SecurityCodeSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    val securityCodeString = stringResource(id = R.string.security_code)
    val securityTextViewModel = TextFieldViewModel(
        type = TextFieldType.SECURE,
        keyboardType = KeyboardType.Number,
        maxLength = checkInPurchaseSummaryViewModel.getSecurityCodeLength().value,
        title = securityCodeString
    )
    checkInPurchaseSummaryViewModel.setSecurityCodeField(securityTextViewModel)
    primaryTextField(textFieldViewModel = securityTextViewModel)
}

/**
 * Label on the left and value right-aligned on the right. The value may wrap to 9 lines, which
 * leaves room for multi-line entries such as a billing address.
 */
@Composable
private fun WalletInfoComponent(walletStringResourceId: Int, walletData: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(id = walletStringResourceId),
            style = AirlineDimens.fonts.body,
        )

        Text(
            text = walletData,
            style = AirlineDimens.fonts.body,
            textAlign = TextAlign.End,
            maxLines = 9,
        )
    }
}

/**
 * Card number entry. The field is editable only when the add-new-card option is selected;
 * otherwise it is disabled and shows getCardNumberText for the saved card. Input is numeric and
 * limited to 16 characters. Each edit goes to onCardNumberChanged, and tapping the icon calls
 * launchScanCreditCard.
 */
@Composable
private fun CreditCardTextFieldSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    val creditCardString = stringResource(id = R.string.new_credit_card)
    val creditCardNumberTextFieldViewModel = TextFieldViewModel(
        type = if (checkInPurchaseSummaryViewModel.hasCameraFeature()
            && checkInPurchaseSummaryViewModel.isAddNewCardSelected()
        ) {
            TextFieldType.CAMERA
        } else {
            TextFieldType.NORMAL
        },
        controlState = if (checkInPurchaseSummaryViewModel.isAddNewCardSelected()) {
            ControlState.NORMAL
        } else {
            ControlState.DISABLED
        },
        leadingIcon = IconItem(
            drawableRes = checkInPurchaseSummaryViewModel.getCardIconRes().value,
            contentDescription = stringResource(id = R.string.add_card_number_label)
        ),
        keyboardType = KeyboardType.Number,
        maxLength = 16,
        onIconClicked = { checkInPurchaseSummaryViewModel.launchScanCreditCard() },
        value = checkInPurchaseSummaryViewModel.getCardNumberText(),
        title = creditCardString,
        onValueChange = { updatedValue ->
            checkInPurchaseSummaryViewModel.onCardNumberChanged(updatedValue)
        },
    )
    checkInPurchaseSummaryViewModel.setCardNumberField(creditCardNumberTextFieldViewModel)
    primaryTextField(textFieldViewModel = creditCardNumberTextFieldViewModel)
}

@Composable
private fun AddCardDetailsSection(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    datePicker: MonthYearDatePickerModel
) {
    val columnModifier = Modifier
    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        CreditCardTextFieldSection(checkInPurchaseSummaryViewModel)
        // These extension calls build the name fields and register them with the view model during
        // composition, before they are drawn.
        primaryTextField(textFieldViewModel = checkInPurchaseSummaryViewModel.getFirstNameTextViewModel())
        primaryTextField(textFieldViewModel = checkInPurchaseSummaryViewModel.getLastNameTextViewModel())

        Text(
            text = stringResource(id = R.string.expiration_date),
            style = AirlineDimens.fonts.body,
            color = AirlineDimens.colors.secondaryText
        )
        MonthYearDatePickerField(datePicker)

        // The security code field is added only when isPaymentTypeNotCbOrTp returns true;
        // otherwise no security-code field is created or registered.
        if (checkInPurchaseSummaryViewModel.isPaymentTypeNotCbOrTp()) {
            SecurityCodeSection(checkInPurchaseSummaryViewModel)
        }
    }
}

/**
 * Builds the first-name field prefilled from getFirstNameOnCard, registers it with
 * setFirstNameField, and returns it for drawing. A fresh instance is made on every composition.
 */
@Composable
private fun CheckInPurchaseSummaryViewModel.getFirstNameTextViewModel(): TextFieldViewModel {
    val label = stringResource(id = R.string.first_name)
    val value = getFirstNameOnCard()
    val fullNameViewModel =
        TextFieldViewModel(
            value = value,
            title = label
        )
    setFirstNameField(fullNameViewModel)
    return fullNameViewModel
}


/**
 * Same pattern as the first-name field, using getLastNameOnCard and setLastNameField.
 */
@Composable
private fun CheckInPurchaseSummaryViewModel.getLastNameTextViewModel(): TextFieldViewModel {
    val label = stringResource(id = R.string.last_name)
    val value = getLastNameOnCard()
    val fullNameViewModel = TextFieldViewModel(
        value = value, title = label
    )
    setLastNameField(fullNameViewModel)
    return fullNameViewModel
}

/**
 * Maps each form of payment to a picker entry titled with its getPaymentLabel, keeping list order;
 * a null list gives null options. The picker callbacks match these titles back to forms of
 * payment, so the labels also serve as the lookup keys.
 */
private fun toPickerOptions(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    displayOptions: List<FormOfPayment>?
) = displayOptions?.map {
    ImageTitle(title = checkInPurchaseSummaryViewModel.getPaymentLabel(it))
}?.toMutableList()
