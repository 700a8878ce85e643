package com.cynorix.mobile.android.payment.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * The check-in purchase summary: one expandable card per passenger with the bags bought and their
 * price, the grand total, the way to pay (money or miles when the bag miles offer is on), the
 * card, billing address and contact sections, the terms checkbox and the purchase button.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun CheckInPurchaseSummaryView(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    onPurchase: () -> Unit,
) {
    PageView(
        footerContent = {
            buttonSection {
                PrimaryButton(text = stringResource(R.string.purchase), onClick = onPurchase)
            }
        },
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            checkInPurchaseSummaryViewModel.getPassengerList().forEach { passenger ->
                primaryCard {
                    ExpandableView(
                        isExpanded = remember { mutableStateOf(false) },
                        headerContent = { PassengerAndBagsRowContent(passenger, checkInPurchaseSummaryViewModel)() },
                        bodyContent = { PassengerAndBagsColumnContent(checkInPurchaseSummaryViewModel, passenger)(this) },
                    )
                }
            }
            Text(
                text = stringResource(R.string.bags_grand_total_text, checkInPurchaseSummaryViewModel.getGrandTotalText()),
                style = AirlineDimens.fonts.emphasizedBody(),
            )
            if (checkInPurchaseSummaryViewModel.isMilesOfferEnabled()) {
                // Money or miles: the card and contact sections show under the money option.
                purchaseSummaryOtherSection(checkInPurchaseSummaryViewModel)
            } else {
                PurchaseSummaryFormsOfPaymentSection(checkInPurchaseSummaryViewModel)
                purchaseSummaryView(checkInPurchaseSummaryViewModel)
            }
            PurchaseSummaryViewTermsAndCondition(checkInPurchaseSummaryViewModel)
        }
    }
}

/**
 * The contact sections of a purchase paid with money: the email and the phone the purchase
 * confirmation goes to.
 */
@Composable
fun purchaseSummaryView(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        PurchaseSummaryEmailSection(checkInPurchaseSummaryViewModel)
        PurchaseSummaryPhoneSection(checkInPurchaseSummaryViewModel)
    }
}

/**
 * A contact section's header: its icon and title, and the error title under them when the
 * section asks for a new entry after the saved one was dropped. imageResId 51 is the phone
 * section's icon and 52 the email section's. Every contact section passes the summary's view model.
 */
@Composable
fun purchaseSummaryHeader(
    showError: Boolean,
    imageTitle: String,
    imageResId: Int,
    errorTitle: String,
    purchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    imageVector = if (imageResId == 51) Icons.Filled.Phone else Icons.Filled.Email,
                    contentDescription = imageTitle,
                ),
                tint = AirlineDimens.colors.iconTint,
            )
            Text(text = imageTitle, style = AirlineDimens.fonts.heading)
        }
        if (showError) {
            Text(
                text = errorTitle,
                style = AirlineDimens.fonts.body,
                color = ControlState.textColor(ControlState.ERROR),
            )
        }
    }
}

/**
 * The billing address of a card typed in: country, street lines, city, state (a picker for the
 * United States, free text elsewhere) and postal code. The view model reads the fields when the
 * purchase is submitted (buildBillingAddress, validatePaymentFields).
 */
@Composable
fun PurchaseSummaryFooterSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    val countries = checkInPurchaseSummaryViewModel.getCountryReferences()
    val states = checkInPurchaseSummaryViewModel.getStates()
    val selectedCountryCode = remember {
        mutableStateOf(countries.firstOrNull { it.countryCode == "US" }?.countryCode ?: "")
    }
    val countryTitle = stringResource(R.string.country)
    val countryField = remember {
        TextFieldViewModel(
            title = countryTitle,
            value = countries.firstOrNull { it.countryCode == selectedCountryCode.value }?.countryName ?: "",
            type = TextFieldType.PICKER,
            options = countries.map { ImageTitle(title = it.countryName ?: "") },
            onOptionSelected = { name ->
                selectedCountryCode.value = countries.firstOrNull { it.countryName == name }?.countryCode ?: ""
            },
        )
    }
    val addressLine1Title = stringResource(R.string.address_line_one)
    val addressLine1Field = remember { TextFieldViewModel(title = addressLine1Title) }
    val addressLine6Title = stringResource(R.string.address_line_two)
    val addressLine6Field = remember { TextFieldViewModel(title = addressLine6Title) }
    val cityTitle = stringResource(R.string.city)
    val cityField = remember { TextFieldViewModel(title = cityTitle) }
    val stateTitle = stringResource(R.string.state_province)
    val stateField = remember {
        TextFieldViewModel(
            title = stateTitle,
            type = TextFieldType.PICKER,
            options = states.map { ImageTitle(title = it.statename ?: "") },
        )
    }
    val addressLine7Field = remember { TextFieldViewModel(title = stateTitle) }
    val postalCodeTitle = stringResource(R.string.postal_code)
    val postalCodeField = remember { TextFieldViewModel(title = postalCodeTitle) }

    checkInPurchaseSummaryViewModel.setCountryField(countryField)
    checkInPurchaseSummaryViewModel.setAddressLine1Field(addressLine1Field)
    checkInPurchaseSummaryViewModel.setAddressLine6Field(addressLine6Field)
    checkInPurchaseSummaryViewModel.setCityField(cityField)
    checkInPurchaseSummaryViewModel.setStateField(stateField)
    checkInPurchaseSummaryViewModel.setAddressLine7Field(addressLine7Field)
    checkInPurchaseSummaryViewModel.setPostalCodeField(postalCodeField)

    primaryCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = stringResource(R.string.billing_address_section_title), style = AirlineDimens.fonts.heading)
            primaryTextField(countryField)
            primaryTextField(addressLine1Field)
            primaryTextField(addressLine6Field)
            primaryTextField(cityField)
            if (selectedCountryCode.value == "US") {
                primaryTextField(stateField)
            } else {
                primaryTextField(addressLine7Field)
            }
            primaryTextField(postalCodeField)
        }
    }
}

/** The passenger's name at the start of the passenger's card. */
@Composable
internal fun PassengerNameHeader(passenger: Passenger) {
    Text(
        text = stringResource(R.string.d_pax_name_label, passenger.firstName ?: "", passenger.lastName ?: ""),
        style = AirlineDimens.fonts.emphasizedBody(),
    )
}

/** What the passenger's purchase costs, in money or in miles as chosen. */
@Composable
internal fun BagsPurchaseRow(passenger: Passenger, checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
    Text(
        text = checkInPurchaseSummaryViewModel.getBagDisplayPrice(passenger),
        style = AirlineDimens.fonts.emphasizedBody(),
    )
}

/** The bags bought for the passenger and their price. */
@Composable
internal fun PassengerBagsDetails(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    passenger: Passenger,
) {
    val bagInfo = passenger.bagInfo ?: return
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.bags_label) + " " + (bagInfo.numberOfBagsSelected ?: ""),
            style = AirlineDimens.fonts.body,
        )
        Text(text = checkInPurchaseSummaryViewModel.getBagPriceText(passenger), style = AirlineDimens.fonts.body)
    }
}
