/*
 * Renders the baggage report review screen from a BaggageFormViewModel. ReviewReportView reads the
 * form state, the departure date, the passengers' bags and the wizard response, and passes plain
 * strings to private section composables that each draw one block of labelled lines. The location,
 * address, postal code, per-bag and contact sections sit inside one card, after an optional
 * delivery-type prompt and before a web link and the submit button. Each edit link invokes a
 * callback that the caller supplies, so navigation is decided outside this file.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.FormWizardViewModel
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.baggageservice.request.Passenger
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Method
import com.cynorix.mobile.android.core.domain.formwizard.response.ReviewReport
import com.cynorix.mobile.android.core.domain.formwizard.response.Row
import com.cynorix.mobile.android.core.domain.formwizard.response.SubmitAction
import com.cynorix.mobile.android.core.domain.formwizard.response.Tracking
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.TransitionInfo
import com.cynorix.mobile.android.core.domain.formwizard.response.WizardDismissAlert
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.pageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.DimensionIds

/**
 * Contact block with a titled header and an edit action. Email and primary phone are always drawn.
 * The alternate email and alternate phone lines appear only when their strings are non-empty.
 */
@Composable
private fun BaggageContactInfoSection(
    emailAddress: String,
    onEditContactInformation: () -> Unit,
    alternateEmailAddress: String,
    countryRegionCode: String,
    phoneNumber: String,
    alternatePhoneNumber: String,
    alternateCountryRegionCode: String
){
    // pageSectionView supplies the section title and the edit link, so the content lambda holds
    // only the divider and the text lines.
    pageSectionView(
        stringResource(id = StringResources.contactInfoTitle),
        editActionText = stringResource(id = StringResources.editAction),
        onEditClick = { onEditContactInformation() }
    ) {
        PrimaryDivider()
        Column(
            verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallMargin)
        ) {
            Text(
                text = stringResource(
                    id = StringResources.emailAddressFormat,
                    emailAddress
                ), style = AirlineDimens.fonts.bodyStyle()
            )
        }
        // An empty alternate email drops the whole line rather than showing a label with a blank
        // value.
        if (alternateEmailAddress.isNotEmpty()) {
            Text(
                text = stringResource(
                    id = StringResources.alternateEmailAddressFormat,
                    alternateEmailAddress
                ), style = AirlineDimens.fonts.bodyStyle()
            )
        }
        // Only the text before the first space of the region code is shown, so "+1 United States"
        // prints "+1". A code with no space is used whole, and an empty code gives an empty
        // prefix.
        Text(
            text = stringResource(
                id = StringResources.phoneNumberFormat,
                countryRegionCode.split(" ")[0], phoneNumber
            ), style = AirlineDimens.fonts.bodyStyle()
        )

        // The alternate phone line is gated on the number alone, so an empty alternate region code
        // still prints with an empty prefix.
        if (alternatePhoneNumber.isNotEmpty()) {
            Text(
                text = stringResource(
                    id = StringResources.alternatePhoneNumberFormat,
                    alternateCountryRegionCode.split(" ")[0], alternatePhoneNumber
                ),
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    }
}

@Composable
private fun BaggageDeliveryAddressSection(
    addressSelected: String,
    onEditDeliveryAddress: () -> Unit,
    countrySelected: String,
    addressLine1: String,
    addressLine2: String,
    citySelected: String,
    stateSelected: String
){
    // This must be the exact literal "Permanent Address". ReviewReportView compares against the
    // same literal to choose the edit callback, so the title and the callback stay in step only
    // while both strings match.
    val title = if (addressSelected == "Permanent Address") stringResource(id = StringResources.permanentAddressTitle) else stringResource(id = StringResources.deliveryAddressTitle)
    pageSectionView(title,
        editActionText = stringResource(id = StringResources.editAction),
        onEditClick = { onEditDeliveryAddress() }
    ) {
        PrimaryDivider()
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
        ) {
            Text(
                text = stringResource(
                    id = StringResources.countryFormat,
                    countrySelected
                ),
                style = AirlineDimens.fonts.bodyStyle()
            )
            Text(
                text = stringResource(id = StringResources.addressLine1Format, addressLine1),
                style = AirlineDimens.fonts.bodyStyle()
            )
            // An optional second address line is omitted when empty, so no blank row is left in
            // the column.
            if (addressLine2.isNotEmpty()){
                Text(
                    text = stringResource(id = StringResources.addressLine2Format,addressLine2),
                    style = AirlineDimens.fonts.bodyStyle()
                )
            }
            Text(
                text = stringResource(id = StringResources.cityFormat, citySelected),
                style = AirlineDimens.fonts.bodyStyle()
            )
            Text(
                text = stringResource(
                    id = StringResources.stateFormat,
                    stateSelected
                ),
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    }
}

/**
 * Builds a BaggageFormViewModel from freshly created data sources and a SavedStateHandle seeded
 * with sample navigation arguments. It then renders the review screen with all default no-op
 * callbacks.
 */
@Composable
private fun ReviewReportPreview() {
    val context = LocalContext.current
    val addressFieldsDataSource = AddressFieldsDataSource()
    val formWizardDataSource = FormWizardDataSource()
    val countryData= CountryData(context)

    // The keys mirror the saved-state arguments the view model receives at construction.
    val fakeSavedState = SavedStateHandle(
        mapOf(
            "bagId" to "8006064009",
            "lastName" to "ToLGA",
            "isSearchByTagNumber" to false
        )
    )
    val myProfileDataSource = MyProfileDataSource()
    val viewModel = BaggageFormViewModel(addressFieldsDataSource, formWizardDataSource, myProfileDataSource, countryData, fakeSavedState)
    // Sets a Success state wrapping a FormWizardResponse whose strings and lists are all empty,
    // before ReviewReportView is composed.
    viewModel.setUiState(
        FormWizardViewModel.UiState.Success(FormWizardResponse(emptyList(), SubmitAction(Api("", "", "",
            Method.POST, "")), WizardDismissAlert("", "", "", ""),
            ReviewReport(TransitionInfo(""), "", emptyList(),
                "", Tracking("", TrackingState(""), TrackingAction("", ""))))))

    ReviewReportView(viewModel)
}

/**
 * Draws one bag's details. passengerAndBagIndex must be a valid index into bagSelections.bags, or
 * the lookup throws. Color, type and brand always show, and the additional description only when
 * non-empty.
 */
@Composable
private fun BaggageDescriptionSection(
    bagSelections: Passenger,
    onEditBagDescription: () -> Unit,
    passengerAndBagIndex: Int,
    bagColor: String,
    bagType: String,
    bagBrand: String,
    additionalBagDescription: String
){
    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallMargin)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The bag ID is looked up through the passenger and index rather than passed as a
            // string. ReviewReportView supplies the index from forEachIndexed over the same list,
            // so it is always in range there.
            Text(
                text = stringResource(
                    id = StringResources.bagIdFormat,
                    bagSelections.bags[passengerAndBagIndex].bagId
                ),
                style = AirlineDimens.fonts.bodyStyle()
            )
            // A weighted Spacer takes the Row's remaining width, pushing the edit link to the far
            // end. Its weight is read from a dimension resource's value.
            Spacer(modifier = Modifier.weight(dimensionResource(id = DimensionIds.spacerWeight).value))
            // Unlike the other sections, bag details have no pageSectionView header, so each bag
            // carries its own clickable edit text.
            Text(
                text = stringResource(id = StringResources.editAction),
                modifier = Modifier.clickable(onClick = { onEditBagDescription() }),
                color = AirlineDimens.colors.linkColor(),
                )
            }


        Text(
            text = stringResource(id = StringResources.bagColorFormat, bagColor),
            style = AirlineDimens.fonts.bodyStyle()
        )

        Text(
            text = stringResource(id = StringResources.bagTypeFormat, bagType),
            style = AirlineDimens.fonts.bodyStyle()
        )

        Text(
            text = stringResource(id = StringResources.bagBrandFormat, bagBrand),
            style = AirlineDimens.fonts.bodyStyle()
        )

        if (additionalBagDescription.isNotEmpty()) {
            Text(
                text = stringResource(
                    id = StringResources.additionalBagDescriptionFormat,
                    additionalBagDescription
                ),
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    }
}

/**
 * Location, location name and departure date, each always shown even when empty.
 */
@Composable
private fun BaggageLocationAndDepartureDateSection(
    locationSelected: String,
    locationName: String,
    departureDate: String
){
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
    ) {
        Text(
            text = stringResource(
                id = StringResources.locationFormat,
                locationSelected
            ),
            style = AirlineDimens.fonts.bodyStyle()
        )
        Text(
            text = stringResource(
                id = StringResources.locationNameFormat,
                locationName
            ),
            style = AirlineDimens.fonts.bodyStyle()
        )
        Text(
            text = stringResource(id = StringResources.departureDateFormat, departureDate),
            style = AirlineDimens.fonts.bodyStyle()
        )
    }
}

/**
 * Postal code is always shown. Delivery instructions appear only when the notes are non-empty.
 */
@Composable
private fun BaggagePostalCodeAndDeliverySection(postalCode: String, deliveryInstructions: String){
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
    ) {
        Text(
            text = stringResource(
                id = StringResources.postalCodeFormat,
                postalCode
            ),
            style = AirlineDimens.fonts.bodyStyle()
        )

        if (deliveryInstructions.isNotEmpty()){
            Text(
                text = stringResource(
                    id = StringResources.deliveryInstructionsFormat,
                    deliveryInstructions
                ), style = AirlineDimens.fonts.bodyStyle()
            )
        }
    }
}

/**
 * Shows a prompt only when the selected row's value equals the delivery option string resource. A
 * null row compares unequal, so nothing is drawn.
 */
@Composable
private fun DeliveryTypePrompt(deliveryOption: Row?){
    // In inspection mode (previews) the prompt is skipped before any resource lookup happens.
    if(LocalInspectionMode.current){
        return
    }
    if (deliveryOption?.value == stringResource(
            id = StringResources.deliveryOptionValue)
    ) {
        Text(
            text = stringResource(
                id = StringResources.deliveryTypePrompt
            ), color = AirlineDimens.colors.promptColor(),
            style = AirlineDimens.fonts.promptStyle()
        )
    }
}

/**
 * Web link text plus the submit button. submitButtonText is used only as the button's content
 * description, while the visible label comes from submitButtonLabel.
 */
@Composable
private fun ReviewReportSubmitForm(submitButtonText: String, onNavigateToReviewConfirmation: () -> Unit){
    val context= LocalContext.current
    // The context is captured during composition because the click lambda runs outside composition
    // and cannot read LocalContext there.
    Text(
        text = stringResource(
            id = StringResources.webLinkText
        ),
        modifier = Modifier
            .clickable(onClick = {
                openEmbeddedWeb(
                    context,
                    26
                )
            }),
        color = AirlineDimens.colors.linkColor(),
        style = AirlineDimens.fonts.bodyStyle()
    )

    buttonSection {
        // The button is always enabled. Tapping it only invokes the caller's confirmation
        // callback, and nothing is submitted here.
        PrimaryButton(
            text = stringResource(id = StringResources.submitButtonLabel),
            enabled = true,
            contentDescription = submitButtonText,
            onClick = onNavigateToReviewConfirmation,
        )
    }
}

/**
 * Entry composable for the review screen. Every edit and confirm callback defaults to a no-op, so
 * a caller that omits one gets a link that does nothing when tapped.
 */
@Composable
fun ReviewReportView(
    viewModel: BaggageFormViewModel,
    onEditDeliveryAddress: () -> Unit = {  },
    onEditPermanentAddress: () -> Unit = { },
    onEditBagDescription: () -> Unit = { },
    onEditContactInformation: () -> Unit = { },
    onNavigateToReviewConfirmation: () -> Unit = { },
){
    // Form state and wizard response are read on each composition, and the section arguments below
    // are taken from them.
    val uiForm = viewModel.getFormState2()
    val formResponse = viewModel.wizardResponse

    // The top bar title and subtitle come from the wizard response's reviewReport.
    val  config =TopAppBarConfig(
        title = formResponse.reviewReport.title,
                subtitle = formResponse.reviewReport.titleDescription
    )

    PageView(model = config) {
        //Delivery type
        DeliveryTypePrompt(deliveryOption = uiForm.selectedRow)
        primaryCard {
            BaggageLocationAndDepartureDateSection(
                locationSelected = uiForm.addressApartment,
                locationName = uiForm.addressSuite,
                departureDate = viewModel.getDateState().value?.let { DateFormatter.formatDatePattern(it, "MM-dd-yyyy") }.orEmpty()
            )
            BaggageDeliveryAddressSection(
                addressSelected = uiForm.addressType,
                onEditDeliveryAddress = if (uiForm.addressType == "Permanent Address") onEditPermanentAddress else onEditDeliveryAddress,
                countrySelected = uiForm.cityPair.first,
                addressLine1 = uiForm.addressLine1.first,
                addressLine2 = uiForm.addressLine2.first,
                citySelected = uiForm.city.first,
                stateSelected = uiForm.alternateName.first
            )
            BaggagePostalCodeAndDeliverySection(
                postalCode = uiForm.state.first,
                deliveryInstructions = uiForm.notes
            )
            // Draws one description section per bag across all passengers, in list order. A
            // passenger with no bags contributes nothing.
            viewModel.getPassengers().forEach { bagSelections ->
                bagSelections.bags.forEachIndexed { index, bag ->
                    BaggageDescriptionSection(
                        bagSelections,
                        onEditBagDescription,
                        index,
                        viewModel.getColorForKey(bag.description.color),
                        bag.description.bagType,
                        bag.description.brandName,
                        bag.description.additionalDescription
                    )
                }
            }
            BaggageContactInfoSection(
                emailAddress = uiForm.email,
                onEditContactInformation = onEditContactInformation,
                alternateEmailAddress = uiForm.phoneNumber,
                countryRegionCode = uiForm.country,
                phoneNumber = uiForm.mobileNumber,
                alternatePhoneNumber = uiForm.middleName,
                alternateCountryRegionCode = uiForm.deliveryDate
            )
        }

        // The review button text resource is passed in as the submit button's accessibility
        // description.
        ReviewReportSubmitForm(submitButtonText = stringResource(id = StringResources.reviewSubmitButtonText),
            onNavigateToReviewConfirmation = onNavigateToReviewConfirmation)
    }
}

/**
 * Starts the embedded web activity from the given context, passing loadWebViewType as an extra so
 * the activity knows which content to load.
 */
fun openEmbeddedWeb(context: Context, loadWebViewType: Int) {
    // An instance is created only to obtain the activity class for the intent
    val embeddedWeb = DeltaEmbeddedWeb::class.java.newInstance()
    // The intent targets the embedded web activity class and carries the type under
    // LOAD_URL_TYPE_EXTRA.
    val intent = Intent(context, embeddedWeb.javaClass)
        .putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, loadWebViewType)
    // Passing null options starts the activity with default transition behaviour.
    ContextCompat.startActivity(context, intent, null)
}
