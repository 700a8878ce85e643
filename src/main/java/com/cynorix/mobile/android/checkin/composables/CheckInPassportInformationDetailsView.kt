/*
 * Builds the Compose check-in screen where a passenger reviews or edits passport details and,
 * optionally, an emergency contact. CheckInPassportInformationDetailsView creates a
 * TextFieldViewModel or MonthYearDatePickerModel for each field from PassportInfoViewModel and
 * DefaultPassportViewModel. It then lays out the header, form, emergency contact and footer
 * sections. The footer registers LiveData observers that push view-model values, control states
 * and error texts into those field models. On save the flow reverses: copyFormToPassportInfo and
 * syncEmergencyContact write the fields back into the view models, and then the presenter's
 * onViewReady runs. The private factories at the top build sample view models, a passenger stored
 * in the CheckInManager singleton and a presenter for the two previews.
 */
package com.cynorix.mobile.android.checkin.composables

import app.analytics.AnalyticsFacade
import android.content.Context
import android.util.Range
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.models.Gender
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.previewTogglesManager
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.checkin.PassportScreenViewType
import com.cynorix.mobile.android.checkin.TravelDocument
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassportViewModel
import com.cynorix.mobile.android.database.common.CountryCode
import com.cynorix.mobile.android.payment.CountryCodeSorter
import com.cynorix.mobile.android.profile.ProfileViewModelProvider
import com.cynorix.mobile.android.profile.presenter.ViewModelCallback
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactViewModel
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel
import com.cynorix.mobile.android.util.ResourceHelper
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import designsystem.CommonStringIds
import designsystem.DimensionIds
import omniture.PassportOmniture
import app.checkin.flow.CheckInTravelDocsPresenter

/**
 * Sample TravelDocument for preview mode.
 * This allows us to test UI with both verified and unverified passport states.
 */
private fun createSampleTravelDocument(isVerified: Boolean): TravelDocument =
    TravelDocument().apply {
        // Fixed sample values; these dates use the yyyy-MM-ddTHH:mm:ss form, while the JSON sample
        // further down carries a time-zone offset.
        firstName = "Charlie"
        lastName = "Harper"
        genderCode = "M"
        number = "Gh6385375"
        dateOfBirth = "1990-03-20T10:10:10"
        expirationDate = "2030-03-20T10:10:10"
        citizenship = "USA"
        issuingCountry = "JPN"
        countryOfResidence = "IND"
        // The isVerified argument decides the swiped indicator: the read-only preview passes true
        // and the editable preview passes false, both through createSamplePassportInfoViewModel.
        setSwipedIndicator(isVerified)
        setExpirationDateCount(10)
    }

/**
 * Preview of the editable mode: the view calls enableAllFields and gives the date selectors
 * ControlState.NORMAL. The same PassportInfoViewModel instance goes to the view and to the
 * presenter's profile provider, so both read the same sample data.
 */
@Composable
@Preview(showBackground = true, name = "Editable")
private fun CheckInPassportInformationDetailsEditablePreview() {
    val context = LocalContext.current
    // Built with isVerified false, so the sample travel document is marked as not swiped.
    val passportInfoViewModelListener = createSamplePassportInfoViewModel(context, false, NameValidator(previewTogglesManager()))

    CheckInPassportInformationDetailsView(
        passportScreenViewType = PassportScreenViewType.EDITABLE,
        checkInPassportViewModel = createCheckInPassportViewModel(context),
        passportInfoViewModel = passportInfoViewModelListener,
        checkInPassportPresenter = createPassportScanPresenter(context, passportInfoViewModelListener, NameValidator(previewTogglesManager())),
        isNativeTravelDocsToggleOn = true
    )
}

/**
 * Preview of the read-only mode: the view calls disableAllFields and gives the date selectors
 * ControlState.DISABLED.
 */
@Composable
@Preview(showBackground = true, name = "ReadOnly (Passport Scan)")
private fun CheckInPassportInformationDetailsReadOnlyPreview() {
    val context = LocalContext.current
    // isVerified true marks the sample travel document as swiped.
    val passportInfoViewModelListener = createSamplePassportInfoViewModel(context, true, NameValidator(previewTogglesManager()))

    CheckInPassportInformationDetailsView(
        passportScreenViewType = PassportScreenViewType.READ_ONLY,
        checkInPassportViewModel = createCheckInPassportViewModel(context),
        passportInfoViewModel = passportInfoViewModelListener,
        checkInPassportPresenter = createPassportScanPresenter(context, passportInfoViewModelListener, NameValidator(previewTogglesManager())),
        isNativeTravelDocsToggleOn = true
    )
}

/**
 * Builds an emergency contact view model with sample name, phone and country values for the
 * previews.
 */
private fun createSampleEmergencyContactViewModel(): EmergencyContactViewModel {
    val validator = NameValidator(previewTogglesManager())
    val viewModel = EmergencyContactViewModel(validator)

    // Each LiveData starts with a value, so an observer registered later by
    // setUpPassportInfoEmergencyContactViewModelListeners receives NORMAL or a message id at once.
    // Every text LiveData here starts with the same first-name required message id.
    viewModel.firstNameStateLiveData = MutableLiveData(ControlState.NORMAL)
    viewModel.firstNameTextResLiveData = MutableLiveData(StringIds.firstNameRequiredError)
    viewModel.lastNameStateLiveData = MutableLiveData(ControlState.NORMAL)
    viewModel.lastNameTextResLiveData = MutableLiveData(StringIds.firstNameRequiredError)
    viewModel.countryStateLiveData = MutableLiveData(ControlState.NORMAL)
    viewModel.phoneNumberStateLiveData = MutableLiveData(ControlState.NORMAL)
    viewModel.phoneNumberTextResLiveData = MutableLiveData(StringIds.firstNameRequiredError)

    // These sample values seed the preview's emergency contact fields, which read them back
    // through profileViewModel.
    viewModel.apply {
        setFirstName("John")
        setLastName("Doe")
        setPhoneNumber("123456789")
        setCountry("India")
    }

    return viewModel
}

/**
 * Adapts a PassportInfoViewModel to the ProfileViewModelProvider callback: every request is
 * answered with this same instance, and a null callback is skipped by the safe call.
 */
private fun createPassportInfoListener(passportInfoViewModel: PassportInfoViewModel): ProfileViewModelProvider = ProfileViewModelProvider { viewModelCallback: ViewModelCallback? -> viewModelCallback?.onViewModelFetched(passportInfoViewModel) }

/**
 * Each call returns a new DefaultPassportViewModel with a fresh sample emergency contact. The view
 * and the preview presenter therefore hold separate instances.
 */
private fun createCheckInPassportViewModel(context: Context): DefaultPassportViewModel {
    val resourceHelper = ResourceHelper(context)
    val checkInPassportViewModel = DefaultPassportViewModel(resourceHelper)
    checkInPassportViewModel.setProfileViewModel(createSampleEmergencyContactViewModel())
    return checkInPassportViewModel
}

/**
 * Builds the preview's PassportInfoViewModel in four steps: parse a sample passport response with
 * Gson, overwrite its two dates, register a sample passenger with CheckInManager, then populate
 * the view model from the response.
 */
private fun createSamplePassportInfoViewModel(context: Context, isVerified: Boolean, nameFieldValidator: NameValidator): PassportInfoViewModel {
    val passportInfoViewModel = PassportInfoViewModel(context.resources, nameFieldValidator)
    // The anonymous TypeToken subclass keeps the generic type arguments at runtime, so Gson can
    // build the nested container instead of working from an erased type.
    val typeToken = object : TypeToken<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>() {
    }

    val sampleJson = """
        {
          "passengerInfoResponse": {
            "status": "SUCCESS",
            "retrievePassportResponse": {
              "Name": {
                "firstName": "Charlie",
                "middleName": "J",
                "lastName": "Harper"
              },
              "PassportData": {
                "number": "Gh6385375",
                "expirationDate": "2030-04-04T00:00:00-04:00",
                "issuingCountry": "JPN",
                "citizenship": "USA",
                "gender": "M",
                "dateOfBirth": "1996-10-15T00:00:00-04:00",
                "countryOfResidence": "USA",
                "swipedIndicator": "Y",
                "expirationDateCount": "3450",
                "expirationStatus": "NOTEXPIRED"
              },
              "AddtlDetails": null
            }
          }
        }
    """.trimIndent()

    // Gson maps JSON keys onto the bean fields by name; a key with no matching field is ignored.
    val passengerInfoResponse: PassengerInfoResponseContainer<RetrievePassportResponseContainer> =
        Gson().fromJson(sampleJson, typeToken.type)

    // The result of getPassengerInfoResponse is cast to RetrievePassportResponseContainer; any
    // other runtime type throws ClassCastException here.
    val retrievePassportResponse =
        (passengerInfoResponse.getPassengerInfoResponse() as RetrievePassportResponseContainer).retrievePassportResponse

    // These overwrite the parsed JSON dates, so the response handed to populateFromPassport
    // matches the display strings set after it.
    retrievePassportResponse.passportData.dateOfBirth = "1987-05-25T00:00:00-04:00"
    retrievePassportResponse.passportData.expirationDate = "2030-05-25T00:00:00-04:00"

    // The travel document, swiped or not according to isVerified, is attached to the passenger
    // before the passenger is stored in CheckInManager.
    val samplePassenger = createSamplePassenger()
    val currentTravelDoc = createSampleTravelDocument(isVerified)
    samplePassenger.setTravelDocument(
       currentTravelDoc
    )

    // This writes to the CheckInManager singleton, so a preview changes the shared current passenger
    // and passenger list.
    CheckInManager.getInstance().setCurrentPassenger(samplePassenger)
    CheckInManager.getInstance().setCheckedPassengers(listOf(samplePassenger))

    // Passes the adjusted response, three display country names and a three-entry country code
    // list.
    passportInfoViewModel.populateFromPassport(
        retrievePassportResponse,
        "United States",
        "Japan",
        "India",
        listOf(
            CountryCode(null, null, "USA", "United States", "001"),
            CountryCode(null, null, "IND", "India", "0091"),
            CountryCode(null, null, "GBR", "United Kingdom", "44")
        )
    )

    // Set after populateFromPassport, so these strings replace any value it gave these fields.
    // They use the MMM dd, yyyy form that setPassportDateTextFieldData parses.
    passportInfoViewModel.setDateOfBirthFieldValue("May 25, 1987")
    passportInfoViewModel.setExpirationDateDisplay("May 25, 2030")

    return passportInfoViewModel
}

/**
 * Sample passenger for CheckInManager; only the names and the firstNIN and lastNIN fields are set.
 */
private fun createSamplePassenger(): Passenger {
    val passenger = Passenger()

    passenger.setFirstName("John")
    passenger.setLastName("Alex")
    passenger.setFirstNIN("01")
    passenger.setLastNIN("01")

    return passenger
}

/**
 * Builds a presenter for the previews whose profile provider returns the given
 * PassportInfoViewModel. attachView gives it a DefaultPassportViewModel of its own, separate from
 * the one the view receives.
 */
private fun createPassportScanPresenter(
    context: Context,
    passportInfoViewModel: PassportInfoViewModel,
    validator: NameValidator
): CheckInTravelDocsPresenter {
    // Only the profile provider and the country repository are supplied; every other collaborator
    // is null for the preview.
    val profileAdapter = CheckInTravelDocsPresenter(
        createPassportInfoListener(passportInfoViewModel),
        null,
        null,
        null,
        null,
        null,
        CountryCodeRepository(context),
        null,
        null
    )
    // Attaches a newly built sample view model together with the given validator.
    profileAdapter.attachView(
        createCheckInPassportViewModel(context),
        validator,
        false
    )
    return profileAdapter

}

/**
 * Emergency contact card, composed only when the native travel docs toggle is off. The checkbox
 * writes isEmergencyContactVisible directly and is shown only while nonInfantNotice is visible.
 */
@Composable
private fun PassportInfoEmergencyContactFormSection(
    isEmergencyContactVisible: MutableState<Boolean>,
    useContactForAllPassengers: MutableState<Boolean>,
    checkInPassportViewModel: DefaultPassportViewModel,
    emergencyContactFirstNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactLastNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactCountryTextFieldViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel
) {

    gradientCard { Column {

        if (checkInPassportViewModel.nonInfantNotice.isVisible) {
            PrimaryCheckbox(
                isEmergencyContactVisible,
                stringResource(StringIds.emergencyContactCheckboxLabel)
            )
        }

        // The form follows the state, not the checkbox. A state that starts true from isExpanded
        // keeps the form open even when the checkbox is hidden.
        if (isEmergencyContactVisible.value) {
            EmergencyContactFormView(
                useContactForAllPassengers,
                checkInPassportViewModel.profileViewModel,
                emergencyContactFirstNameTextFieldViewModel,
                emergencyContactLastNameTextFieldViewModel,
                emergencyContactCountryTextFieldViewModel,
                emergencyContactPhoneTextFieldViewModel
            )
        }
    } }
}

/**
 * Footer with the save and edit buttons. It first wires the field models to the view models'
 * LiveData through three setup calls, then composes the buttons. Each composition of this section
 * runs those setups again against the same lifecycle owner.
 */
@Composable
private fun PassportInfoFooterSection(
    checkInPassportPresenter: CheckInTravelDocsPresenter?,
    checkInPassportViewModel: DefaultPassportViewModel,
    passportInfoViewModel: PassportInfoViewModel,
    isEmergencyContactVisible: MutableState<Boolean>,
    useContactForAllPassengers: MutableState<Boolean>,
    firstNameTextFieldViewModel: TextFieldViewModel,
    lastNameTextFieldViewModel: TextFieldViewModel,
    genderTextFieldViewModel: TextFieldViewModel,
    dateOfBirthMonthYearDayViewModel: MonthYearDatePickerModel,
    scanPassportTextFieldViewModel: TextFieldViewModel,
    expirationDateMonthYearDayViewModel: MonthYearDatePickerModel,
    residenceCountryTextFieldViewModel: TextFieldViewModel,
    nationalityTextFieldViewModel: TextFieldViewModel,
    issuanceCountryTextFieldViewModel: TextFieldViewModel,
    emergencyContactFirstNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactLastNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactCountryTextFieldViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel,
    isPassportWarningVisible: MutableState<Boolean>,
    isPassportScanned: MutableState<Boolean>,
    isNativeTravelDocsToggleOn: Boolean,
    passportOmniture: PassportOmniture
) {
    // Read from checkInPassportViewModel on each composition, so the listeners attach to whatever
    // profileViewModel it holds at that moment.
    val emergencyContactViewModel = checkInPassportViewModel.profileViewModel
    val context = LocalContext.current
    // Analytics object used only when the native travel docs toggle is off; the passport tracker
    // passed in covers verified data when the toggle is on.
    val omniture = AnalyticsFacade(context)

    // Value observers: text, date and picker values flow from the passport LiveData into the field
    // models.
    setUpPassportInfoViewModel(
        context,
        passportInfoViewModel,
        firstNameTextFieldViewModel,
        lastNameTextFieldViewModel,
        genderTextFieldViewModel,
        dateOfBirthMonthYearDayViewModel,
        scanPassportTextFieldViewModel,
        expirationDateMonthYearDayViewModel,
        residenceCountryTextFieldViewModel,
        nationalityTextFieldViewModel,
        issuanceCountryTextFieldViewModel,
        isPassportWarningVisible
    )

    // State observers: control states and error messages flow into the passport field models.
    setUpPassportInfoDefaultViewModelListeners(
        context,
        passportInfoViewModel,
        checkInPassportViewModel,
        firstNameTextFieldViewModel,
        lastNameTextFieldViewModel,
        genderTextFieldViewModel,
        dateOfBirthMonthYearDayViewModel,
        scanPassportTextFieldViewModel,
        expirationDateMonthYearDayViewModel,
        residenceCountryTextFieldViewModel,
        nationalityTextFieldViewModel,
        issuanceCountryTextFieldViewModel
    )

    // The same kind of state and message observers for the four emergency contact fields, reading
    // from the profile view model.
    setUpPassportInfoEmergencyContactViewModelListeners(
        context,
        emergencyContactViewModel,
        emergencyContactFirstNameTextFieldViewModel,
        emergencyContactLastNameTextFieldViewModel,
        emergencyContactCountryTextFieldViewModel,
        emergencyContactPhoneTextFieldViewModel
    )

    ButtonSection {
        // Saving runs in a fixed order: copy the passport fields, then the emergency contact, and
        // only then call onViewReady. The view models therefore already hold the form's values
        // when the presenter is called. With a null presenter the values are still copied but the
        // last step is skipped.
        PrimaryButton(text = stringResource(StringIds.passportPrimaryButtonText)) {
            copyFormToPassportInfo(
                passportInfoViewModel,
                firstNameTextFieldViewModel = firstNameTextFieldViewModel,
                lastNameTextFieldViewModel = lastNameTextFieldViewModel,
                genderTextFieldViewModel = genderTextFieldViewModel,
                scanPassportTextFieldViewModel = scanPassportTextFieldViewModel,
                dateOfBirthMonthYearDayViewModel = dateOfBirthMonthYearDayViewModel,
                expirationDateMonthYearDayViewModel = expirationDateMonthYearDayViewModel,
                residenceCountryTextFieldViewModel = residenceCountryTextFieldViewModel,
                nationalityTextFieldViewModel = nationalityTextFieldViewModel,
                issuanceCountryTextFieldViewModel = issuanceCountryTextFieldViewModel
            )
            // Uses the remembered checkbox and consent states from this screen rather than the
            // values stored in the view model.
            syncEmergencyContact(
                checkInPassportViewModel = checkInPassportViewModel,
                isEmergencyContactVisible = isEmergencyContactVisible,
                useContactForAllPassengers = useContactForAllPassengers,
                emergencyContactFirstNameTextFieldViewModel = emergencyContactFirstNameTextFieldViewModel,
                emergencyContactLastNameTextFieldViewModel = emergencyContactLastNameTextFieldViewModel,
                emergencyContactCountryTextFieldViewModel = emergencyContactCountryTextFieldViewModel,
                emergencyContactPhoneTextFieldViewModel = emergencyContactPhoneTextFieldViewModel
            )
            checkInPassportPresenter?.onViewReady()
        }
        // The edit button appears only once the data is verified or a scan has filled the form. In
        // the plain editable flow it is absent.
        if (checkInPassportViewModel.isPassportDataVerified || isPassportScanned.value) {
            SecondaryButton(text = stringResource(StringIds.passportSecondaryButtonText)) {
                // Tracking by case: toggle off sends the AnalyticsFacade event; toggle on with
                // verified data sends the passport tracker event; toggle on with a scan but no
                // verification sends nothing.
                if (!isNativeTravelDocsToggleOn) {
                    omniture.trackEditPassportClick()
                } else if (checkInPassportViewModel.isPassportDataVerified) {
                    passportOmniture.trackEditPassportClick()
                }
                // Clearing the scan flag switches the header back to the unverified text. Unless
                // the data is verified, it also hides this button on the next composition.
                // enableEditing then hands editing back to the view model.
                isPassportScanned.value = false
                checkInPassportViewModel.enableEditing()
            }
        }
    }
}

/**
 * Copies the emergency contact form into checkInPassportViewModel.profileViewModel. The expanded
 * flag and the consent flag are written on every call. The name, country and phone are copied only
 * while the card is expanded; when it is collapsed, earlier stored values stay as they were.
 */
internal fun syncEmergencyContact(
    checkInPassportViewModel: DefaultPassportViewModel,
    isEmergencyContactVisible: MutableState<Boolean>,
    useContactForAllPassengers: MutableState<Boolean>,
    emergencyContactFirstNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactLastNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactCountryTextFieldViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel
) {
    // Runs unconditionally, so the stored expanded flag always matches the checkbox even when
    // nothing else is copied.
    checkInPassportViewModel.setExpanded(isEmergencyContactVisible.value)

    if (isEmergencyContactVisible.value) {
        val emergencyContact = checkInPassportViewModel.profileViewModel
        emergencyContact.setFirstName(emergencyContactFirstNameTextFieldViewModel.textState.value)
        emergencyContact.setLastName(emergencyContactLastNameTextFieldViewModel.textState.value)
        // The country comes from the picker's selectedText, while the other three values come from
        // the typed textState.
        emergencyContact.setCountry(emergencyContactCountryTextFieldViewModel.selectedText)
        emergencyContact.setPhoneNumber(emergencyContactPhoneTextFieldViewModel.textState.value)
    }

    // Consent is written even when the card is collapsed, so an unchecked consent state also
    // clears a stored true.
    checkInPassportViewModel.profileViewModel.setConsent(useContactForAllPassengers.value)
}


/**
 * Header with the passenger name and icon, an optional eligibility description and a status line.
 * When infantNotice is visible, a fixed-size raster passport image is shown; otherwise a vector
 * icon tinted with the primary text color is used.
 */
@Composable
private fun PassportInfoHeaderSection(
    checkInPassportViewModel: DefaultPassportViewModel,
    isPassportScanned: Boolean
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(
            AppTheme.getSmallIconSize()
        ),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.getSmallIconSize())
        ) {
            if (checkInPassportViewModel.infantNotice.isVisible) {
                PrimaryImage(
                    IconItem(
                        drawableRes = DrawableIds.passportIcon,
                        contentDescription = stringResource(StringIds.passportIconDescription)
                    ),
                    Modifier.size(dimensionResource(DimensionIds.passportIconSize)),
                    contentScale = ContentScale.FillBounds
                )
            } else {
                PrimaryIcon(
                    iconItem = IconItem(
                        imageVector = ImageVector.vectorResource(DrawableIds.passportVectorIcon),
                        contentDescription = stringResource(StringIds.passportVectorIconDescription)
                    ),
                    tint = AppTheme.getColors().primaryText
                )
            }


            Text(
                text = checkInPassportViewModel.getPassengerName(),
                color = AppTheme.getColors().primaryText,
                style = AppTheme.getFonts().titleStyle,

            )
        }

        if (checkInPassportViewModel.passengerEligibilityNotice.isVisible) {
            Text(
                text = stringResource(StringIds.passportDescriptionText), style = AppTheme.getFonts()
                    .bodyStyle
            )
        }

        // Verified text appears when either the caller's scan flag or isPassportDataVerified is
        // true. For example, an unverified passenger who has just scanned sees the verified text.
        Text(
            text = if (isPassportScanned || checkInPassportViewModel
                    .isPassportDataVerified
            ) stringResource(StringIds.passportHeaderVerifiedText) else stringResource(
                StringIds.passportHeaderUnverifiedText
            ), style = AppTheme.getFonts().bodyStyle
        )
    }
}


/**
 * Passport information screen for check-in: header, passport form,
 * optional emergency contact form and the footer buttons.
 */
@Composable
fun CheckInPassportInformationDetailsView(
    passportScreenViewType: PassportScreenViewType,
    checkInPassportViewModel: DefaultPassportViewModel,
    passportInfoViewModel: PassportInfoViewModel,
    checkInPassportPresenter: CheckInTravelDocsPresenter?,
    isNativeTravelDocsToggleOn: Boolean,
) {
    // Shared by every day, month and year selector of both date pickers. It is remembered so the
    // pickers keep one state object, while its value is rewritten on each composition below.
    val isEditableView = remember {
        mutableStateOf(ControlState.NORMAL)
    }


    // This runs on every recomposition, so the view model's field controls always follow the
    // screen type passed in.
    if (passportScreenViewType == PassportScreenViewType.EDITABLE) {
        passportInfoViewModel.enableAllFields()
    } else passportInfoViewModel.disableAllFields()

    // EDITABLE maps to NORMAL; READ_ONLY and any other type map to DISABLED.
    isEditableView.value = if (passportScreenViewType == PassportScreenViewType.EDITABLE) {
        ControlState.NORMAL
    } else
        ControlState.DISABLED



    // Remembered without keys, so the expiration date is parsed only at first composition. Later
    // values arrive through the date observer, which writes this same state through
    // expirationModel.selectedDate.
    val expirationState = remember { mutableStateOf(passportInfoViewModel.parseDate(passportInfoViewModel.expirationDate)) }
    val context = LocalContext.current
    // Used only by the scan icon handler, to track a tap.
    val omniture = AnalyticsFacade(context)
    // Built on first read, which happens when it is passed to the footer.
    val passportOmniture by lazy { PassportOmniture(TrackingContext(context)) }

    // These three hold date picker label strings, resolved in the current locale on each
    // composition; the first one becomes the month hint of both pickers.
    val firstName = stringResource(id = StringIds.datePickerMonthOptionsLabel)
    val middleName = stringResource(id = StringIds.datePickerCalendarButtonLabel)
    val lastName = stringResource(id = StringIds.datePickerCalendarIconLabel)
    // Calculate dynamic age range based on current date
    val currentYear = DateUtil.currentYear()
    // Bounds for the expiration picker: the current year plus and minus 20, so a current year of
    // 2000 gives 1980 through 2020.
    val maxRange = currentYear + 20
    val minRange = currentYear - 20

    // Date of birth: up to 150 years back
    val yearRange = Range(currentYear - 150, currentYear)

    // Parsed once from getDateOfBirthForDatePicker at first composition. copyFormToPassportInfo
    // later writes the picked date back with setDateOfBirthForDatePicker.
    val dobSelectorState = remember {
        mutableStateOf(passportInfoViewModel.parseDate(passportInfoViewModel.getDateOfBirthForDatePicker()))
    }

    // Remembered with the first resolved label, so a later change of that string does not reach
    // the month hint.
    val state3 = remember { mutableStateOf(firstName) }
    val state4 = remember { mutableStateOf(middleName) }
    val state5 = remember { mutableStateOf(lastName) }

    // A new model object is built on each composition, but it wraps the remembered
    // dobSelectorState and isEditableView. The picked date and the editability therefore survive
    // recomposition. Years are listed newest first.
    val dobModel = MonthYearDatePickerModel(
        selectedDate = dobSelectorState,
        showDaySelector = true,
        monthHint = state3.value,
        daySelectionState = isEditableView,
        monthSelectionState = isEditableView,
        yearSelectionState = isEditableView,
        yearRange = yearRange,
        yearsInDescendingOrder = true
    )

    // Field models start from the view model's current values; the observers set up in the footer
    // overwrite them as LiveData values arrive.
    val passportFirstNameTextFieldViewModel =
        TextFieldViewModel(
            value = passportInfoViewModel.getFirstName(),
            hint = stringResource(id = StringIds.passportFirstNameHint)
        )

    val passportLastNameTextFieldViewModel =
        TextFieldViewModel(
            value = passportInfoViewModel.getLastName(),
            hint = stringResource(id = StringIds.passportLastNameHint)
        )

    // Gender options are the full display strings from the resources, each wrapped as an
    // ImageTitle.
    val passportGenderUiItems = Gender.genderListToFullStringsToDisplay(context.resources).map { label ->
        ImageTitle(title = label)
    }.toMutableList()

    // The starting value is the full gender string, or empty when getGenderFullString returns
    // null.
    val passportGenderTextFieldViewModel =
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            hint = stringResource(id = StringIds.genderHint),
            value = passportInfoViewModel.getGenderFullString().orEmpty(),
            options = passportGenderUiItems
        )

    // The trailing icon is a camera only while scanning is enabled. Its handler tracks a scan tap
    // only for unverified data, then navigates to the scanner through the presenter when one is
    // present.
    val scanPassportTextFieldViewModel = TextFieldViewModel(
        type = if (passportInfoViewModel.isPassportScanningEnabled) TextFieldType.CAMERA else TextFieldType.NORMAL,
        value = passportInfoViewModel.passportNumber,
        hint = stringResource(id = StringIds.passportNumberHint),
        onIconClicked = {
            if (!checkInPassportViewModel.isPassportDataVerified) {
                omniture.trackPassportScanNowTap()
            }
            checkInPassportPresenter?.navigateToPassportScan()
        },
    )

    // Expiration date picker: current year +/- 20
    val expiryStartYear = maxRange
    val expiryEndYear = minRange

    val state6 = remember { mutableStateOf(firstName) }
    val state7 = remember { mutableStateOf(middleName) }
    val state8 = remember { mutableStateOf(lastName) }

    // android.util.Range takes the lower bound first and throws IllegalArgumentException when
    // lower exceeds upper. That is why expiryEndYear, which holds minRange, comes first.
    val expirationModel = MonthYearDatePickerModel(
        selectedDate = expirationState,
        showDaySelector = true,
        monthHint = state6.value,
        daySelectionState = isEditableView,
        monthSelectionState = isEditableView,
        yearSelectionState = isEditableView,
        yearRange = Range(expiryEndYear, expiryStartYear)
    )

    // The three passport country pickers share options built from passportInfoViewModel.countries;
    // only the starting value and the hint differ.
    val residenceCountryTextFieldViewModel =
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = passportInfoViewModel.secondaryCountry,
            options = toCountryPickerItems(passportInfoViewModel.countries, context),
            hint = stringResource(id = StringIds.countryOfResidenceHint)
        )

    val issuanceCountryTextFieldViewModel =
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = passportInfoViewModel.issuingCountry,
            options = toCountryPickerItems(passportInfoViewModel.countries, context),
            hint = stringResource(id = StringIds.issuingCountryHint)
        )

    val nationalityCountryTextFieldViewModel =
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = passportInfoViewModel.nationality,
            options = toCountryPickerItems(passportInfoViewModel.countries, context),
            hint = stringResource(id = StringIds.nationalityHint)
        )

    val emergencyContactFirstNameTextFieldViewModel = TextFieldViewModel(
        value = checkInPassportViewModel.profileViewModel.firstName,
        hint = stringResource(id = StringIds.emergencyContactFirstNameHint)
    )

    val emergencyContactLastNameTextFieldViewModel = TextFieldViewModel(
        value = checkInPassportViewModel.profileViewModel.lastName,
        hint = stringResource(id = StringIds.emergencyContactLastNameHint)
    )

    // Emergency contact country options come from the repository's full list, not from
    // passportInfoViewModel.countries.
    val countries = CountryCodeRepository(context).countryCodes
    val defaultCountryViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = toCountryPickerItems(countries, context),
        value = checkInPassportViewModel.profileViewModel.country,
        hint = stringResource(StringIds.emergencyContactCountryHint)
    )

    val focusManager = LocalFocusManager.current
    // Pressing Done on the phone keyboard clears focus from the field.
    val emergencyContactPhoneTextFieldViewModel = TextFieldViewModel(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done,
        value = checkInPassportViewModel.profileViewModel.phoneNumber,
        hint = stringResource(id = StringIds.emergencyContactPhoneHint),
        onImeActionDone = { focusManager.clearFocus() }
    )

    // Set only by the manual entry observer at the end of this function and cleared by the edit
    // button.
    val isPassportScanned = remember { mutableStateOf(false) }

    PageView {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                AppTheme.getSmallIconSize()
            )
        ) {

            // Receives the flag's current value, so the header recomposes whenever the flag
            // changes.
            PassportInfoHeaderSection(checkInPassportViewModel, isPassportScanned.value)

            // The starting warning visibility comes from passportFields; the expiration date
            // observer can only ever clear it.
            val isPassportWarningVisible = remember {
                mutableStateOf(checkInPassportViewModel.passportFields.isExpiryWarningShown)
            }

            // The form section receives the same field model objects that the footer later copies
            // from when saving.
            PassportInfoPassengerEditableFormSection(
                passportInfoViewModel,
                passportFirstNameTextFieldViewModel,
                passportLastNameTextFieldViewModel,
                passportGenderTextFieldViewModel,
                dobModel,
                scanPassportTextFieldViewModel,
                expirationModel,
                residenceCountryTextFieldViewModel,
                nationalityCountryTextFieldViewModel,
                issuanceCountryTextFieldViewModel,
                checkInPassportViewModel,
                isPassportScanned,
                checkInPassportPresenter,
                passportScreenViewType,
                isNativeTravelDocsToggleOn
            )

            // The starting state comes from the view model's expanded flag, which
            // syncEmergencyContact writes back on save.
            val isEmergencyContactVisible = remember {
                mutableStateOf(checkInPassportViewModel.isExpanded())
            }
            // Starts from the profile's stored consent and is written back by
            // syncEmergencyContact.
            val useContactForAllPassengers = remember {
                mutableStateOf(checkInPassportViewModel.profileViewModel.isConsent)
            }

            // With the toggle on, no emergency contact card is shown, but the footer still syncs
            // it: expanded and consent are written from these remembered states.
            if (!isNativeTravelDocsToggleOn) {
                PassportInfoEmergencyContactFormSection(
                    isEmergencyContactVisible = isEmergencyContactVisible,
                    useContactForAllPassengers = useContactForAllPassengers,
                    checkInPassportViewModel = checkInPassportViewModel,
                    emergencyContactFirstNameTextFieldViewModel = emergencyContactFirstNameTextFieldViewModel,
                    emergencyContactLastNameTextFieldViewModel = emergencyContactLastNameTextFieldViewModel,
                    emergencyContactCountryTextFieldViewModel = defaultCountryViewModel,
                    emergencyContactPhoneTextFieldViewModel = emergencyContactPhoneTextFieldViewModel
                )
            }

            PassportInfoFooterSection(
                checkInPassportPresenter = checkInPassportPresenter,
                checkInPassportViewModel = checkInPassportViewModel,
                passportInfoViewModel = passportInfoViewModel,
                isEmergencyContactVisible = isEmergencyContactVisible,
                useContactForAllPassengers = useContactForAllPassengers,
                firstNameTextFieldViewModel = passportFirstNameTextFieldViewModel,
                lastNameTextFieldViewModel = passportLastNameTextFieldViewModel,
                genderTextFieldViewModel = passportGenderTextFieldViewModel,
                dateOfBirthMonthYearDayViewModel = dobModel,
                scanPassportTextFieldViewModel = scanPassportTextFieldViewModel,
                expirationDateMonthYearDayViewModel = expirationModel,
                residenceCountryTextFieldViewModel = residenceCountryTextFieldViewModel,
                nationalityTextFieldViewModel = nationalityCountryTextFieldViewModel,
                issuanceCountryTextFieldViewModel = issuanceCountryTextFieldViewModel,
                emergencyContactFirstNameTextFieldViewModel = emergencyContactFirstNameTextFieldViewModel,
                emergencyContactLastNameTextFieldViewModel = emergencyContactLastNameTextFieldViewModel,
                emergencyContactCountryTextFieldViewModel = defaultCountryViewModel,
                emergencyContactPhoneTextFieldViewModel = emergencyContactPhoneTextFieldViewModel,
                isPassportWarningVisible = isPassportWarningVisible,
                isPassportScanned = isPassportScanned,
                isNativeTravelDocsToggleOn = isNativeTravelDocsToggleOn,
                passportOmniture = passportOmniture
            )


        }

        // This observes the view model's manual entry flag (true once a scan filled the form), not
        // an expansion flag. It stays null until the first value arrives, and until then the block
        // below is skipped.
        val isExpanded by passportInfoViewModel.manualEntryEnabledData.observeAsState()

        // Reflect the scan result in the screen mode
        isExpanded?.let {
            // true selects READ_ONLY_PASSPORT_SCAN and false selects EDITABLE. The view type goes
            // to checkInPassportViewModel, while this function's enabled or disabled fields still
            // follow passportScreenViewType.
            isPassportScanned.value = it
            checkInPassportViewModel.setViewType(
                if (it) PassportScreenViewType.READ_ONLY_PASSPORT_SCAN else PassportScreenViewType.EDITABLE
            )
        }
    }
}

/**
 * Registers value observers for every passport field. Text and picker fields receive fieldsReset
 * as it stands at registration; date pickers ignore it and always clear on an empty value.
 */
private fun setUpPassportInfoViewModel(
    context: Context,
    passportInfoViewModel: PassportInfoViewModel,
    firstNameTextFieldViewModel: TextFieldViewModel,
    lastNameTextFieldViewModel: TextFieldViewModel,
    genderTextFieldViewModel: TextFieldViewModel,
    dateOfBirthViewModel: MonthYearDatePickerModel,
    scanPassportTextFieldViewModel: TextFieldViewModel,
    expirationDateViewModel: MonthYearDatePickerModel,
    residenceCountryTextFieldViewModel: TextFieldViewModel,
    nationalityTextFieldViewModel: TextFieldViewModel,
    issuanceCountryTextFieldViewModel: TextFieldViewModel,
    isPassportWarningVisible: MutableState<Boolean>
) {

    setPassportTextFieldData(context, passportInfoViewModel.firstNameFieldData, firstNameTextFieldViewModel, passportInfoViewModel.fieldsReset)

    setPassportTextFieldData(context, passportInfoViewModel.lastNameFieldData, lastNameTextFieldViewModel, passportInfoViewModel.fieldsReset)

    setPassportTextFieldData(context, passportInfoViewModel.passportNumberFieldData, scanPassportTextFieldViewModel, passportInfoViewModel.fieldsReset)

    // Only the expiration call passes true, so only that observer can hide the expiry warning.
    setPassportDateTextFieldData(
        context,
        passportInfoViewModel.expirationDateFieldData,
        expirationDateViewModel,
        passportInfoViewModel,
        isPassportWarningVisible,
        true
    )

    setPassportDateTextFieldData(
        context,
        passportInfoViewModel.dateOfBirthFieldData,
        dateOfBirthViewModel,
        passportInfoViewModel,
        isPassportWarningVisible,
        false
    )

    // The gender, issuing, residence and nationality pickers receive their values as selected
    // options.
    setPassportPickerTextFieldData(context, passportInfoViewModel.genderFieldData, genderTextFieldViewModel, passportInfoViewModel.fieldsReset)

    setPassportPickerTextFieldData(context, passportInfoViewModel.issuingCountryFieldData, issuanceCountryTextFieldViewModel, passportInfoViewModel.fieldsReset)

    setPassportPickerTextFieldData(context, passportInfoViewModel.secondaryCountryFieldData, residenceCountryTextFieldViewModel, passportInfoViewModel.fieldsReset)

    setPassportPickerTextFieldData(context, passportInfoViewModel.nationalityFieldData, nationalityTextFieldViewModel, passportInfoViewModel.fieldsReset)

}

/**
 * Observes a passport text field value; an empty value clears the field only when fields are being reset.
 */
private fun setPassportTextFieldData(
    context: Context,
    data: LiveData<String>,
    textFieldViewModel: TextFieldViewModel,
    isResetPassportFields: Boolean
) {
    // The cast requires the composition's Context to be a LifecycleOwner; any other Context throws
    // ClassCastException. LiveData delivers values only while that owner is at least STARTED.
    data.observe(context as LifecycleOwner, Observer { dataValue: String? ->
        if (dataValue == null || dataValue.isEmpty()) {
            if (isResetPassportFields) {
                textFieldViewModel.textState.value = ""
            }
        } else {
            textFieldViewModel.textState.value = dataValue
        }
    })
}

/**
 * Observes a passport date string and updates the date picker model.
 * For the expiration date, a valid date outside the warning period hides the passport warning.
 */
private fun setPassportDateTextFieldData(
    context: Context,
    data: LiveData<String>,
    monthYearDayViewModel: MonthYearDatePickerModel,
    passportInfoViewModel: PassportInfoViewModel,
    isPassportWarningVisible: MutableState<Boolean>,
    isExpiryDateFieldPicker: Boolean
) {
    // Unlike the text fields, an empty value always clears the selected date.
    data.observe(context as LifecycleOwner, Observer { dataValue: String? ->
        if (dataValue == null || dataValue.isEmpty()) {
            monthYearDayViewModel.selectedDate.value = null
        } else {
            // Expects the MMM dd, yyyy form, for example "May 25, 2030".
            monthYearDayViewModel.selectedDate.value = DateFormatter.parseDateWithPattern(dataValue, "MMM dd, yyyy")

            // The warning is only ever hidden here. A valid expiration outside the warning period
            // sets it false; any other value leaves it as it was.
            if (isExpiryDateFieldPicker &&
                !passportInfoViewModel.dateValidator.isWithinWarningPeriod(dataValue) &&
                passportInfoViewModel.dateValidator.isValidDate(dataValue)
            ) {
                isPassportWarningVisible.value = false
            }
        }
    })
}

/**
 * Observes a passport picker field (Gender, Country, etc.) and updates its selected value.
 */
private fun setPassportPickerTextFieldData(
    context: Context,
    data: LiveData<String>,
    textFieldViewModel: TextFieldViewModel,
    isResetPassportFields: Boolean
) {
    // Same null, empty and reset cases as setPassportTextFieldData, applied through
    // setSelectedOption.
    data.observe(context as LifecycleOwner, Observer { dataValue: String? ->
        if (dataValue == null || dataValue.isEmpty()) {
            if (isResetPassportFields) {
                textFieldViewModel.setSelectedOption("")
            }
        } else {
            textFieldViewModel.setSelectedOption(dataValue)
        }
    })
}

private fun setControlState(textFieldViewModel: TextFieldViewModel, controlState: ControlState) {
    textFieldViewModel.controlState.value = controlState
}

/**
 * Resolves the id immediately with getString, so the field stores text rather than an id. An id
 * with no string resource throws Resources.NotFoundException.
 */
private fun setErrorText(textFieldViewModel: TextFieldViewModel, stringResourceId: Int, context: Context) {
    textFieldViewModel.errorMessageState.value = context.getString(stringResourceId)
}

/**
 * Registers control-state and error-text observers for the passport fields. Each field takes its
 * state from one LiveData. Its message comes either from an error LiveData or from a fixed string
 * set only on ERROR.
 */
private fun setUpPassportInfoDefaultViewModelListeners(
    context: Context,
    passportInfoViewModel: PassportInfoViewModel,
    checkInPassportViewModel: DefaultPassportViewModel,
    firstNameTextFieldViewModel: TextFieldViewModel,
    lastNameTextFieldViewModel: TextFieldViewModel,
    genderTextFieldViewModel: TextFieldViewModel,
    dateOfBirthViewModel: MonthYearDatePickerModel,
    scanPassportTextFieldViewModel: TextFieldViewModel,
    expirationDateViewModel: MonthYearDatePickerModel,
    residenceCountryTextFieldViewModel: TextFieldViewModel,
    nationalityTextFieldViewModel: TextFieldViewModel,
    issuanceCountryTextFieldViewModel: TextFieldViewModel
) {
    // The same LifecycleOwner cast precondition as the value observers.
    val owner = context as LifecycleOwner

    passportInfoViewModel.firstNameControlData.observe(owner, Observer { controlState: ControlState ->
        setControlState(firstNameTextFieldViewModel, controlState)
    })

    // Some generic name errors are replaced by the passport form's own messages
    passportInfoViewModel.firstNameErrorTextData.observe(owner, Observer { errorString: Int ->
        val stringId = when (errorString) {
            // For example, firstNameRequired becomes the passport first-name required message; any
            // other id is shown unchanged.
            StringResources.firstNameRequired -> StringIds.passportFirstNameRequiredError
            StringResources.firstNameInvalid -> StringIds.passportFirstNameInvalidError
            else -> errorString
        }

        setErrorText(firstNameTextFieldViewModel, stringId, context)
    })

    passportInfoViewModel.lastNameControlData.observe(owner, Observer { controlState: ControlState ->
        setControlState(lastNameTextFieldViewModel, controlState)
    })

    // For example, lastNameInvalid becomes the passport last-name invalid message; other ids pass
    // through unchanged.
    passportInfoViewModel.lastNameErrorTextData.observe(owner, Observer { errorString: Int ->
        val stringId = when (errorString) {
            StringResources.lastNameRequired -> StringIds.passportLastNameRequiredError
            StringResources.lastNameInvalid -> StringIds.passportLastNameInvalidError
            else -> errorString
        }

        setErrorText(lastNameTextFieldViewModel, stringId, context)
    })

    // The view model's validator writes the passport number's result to the gender control and
    // error text, and the gender's result to the passport number control; each field reads its own.
    passportInfoViewModel.genderControlData.observe(owner, Observer { controlState: ControlState ->
        setControlState(scanPassportTextFieldViewModel, controlState)
    })

    // This message id reaches the passport number field unchanged, without the remapping applied
    // to the name fields.
    passportInfoViewModel.genderErrorTextData.observe(owner, Observer { stringResourceId: Int ->
        setErrorText(scanPassportTextFieldViewModel, stringResourceId, context)
    })

    // The middle name has no field on this screen, so its validation error shows as the passport
    // error header. Only ERROR passes the title and message on; every other state is ignored.
    passportInfoViewModel.middleNameControlData.observe(owner, Observer { controlState: ControlState? ->
        if (controlState == ControlState.ERROR) {
            checkInPassportViewModel.updateLoyaltyAccount(
                context.getString(StringIds.passportErrorDialogTitle),
                context.getString(StringIds.passportErrorDialogMessage)
            )
        }
    })

    passportInfoViewModel.passportNumberControlData.observe(owner, Observer { controlState: ControlState ->
        setControlState(genderTextFieldViewModel, controlState)
        // Error text is replaced only on ERROR; on other states the last message stays in the
        // field model while the control state changes.
        if (controlState == ControlState.ERROR) {
            setErrorText(genderTextFieldViewModel, StringIds.genderError, context)
        }
    })

    // Likewise the residence (secondary) country's result is written to the issuing country
    // control, and the issuing country's result to the expiration control.
    passportInfoViewModel.issuingCountryControlData.observe(owner, Observer { controlState: ControlState ->
        setControlState(residenceCountryTextFieldViewModel, controlState)
        // The residence country message is set only on ERROR; any other state leaves the previous
        // text in place.
        if (controlState == ControlState.ERROR) {
            setErrorText(residenceCountryTextFieldViewModel, StringIds.residenceCountryError, context)
        }
    })

    passportInfoViewModel.nationalityControlData.observe(owner, Observer { controlState: ControlState ->
        setControlState(nationalityTextFieldViewModel, controlState)
        // On ERROR the nationality message is set; otherwise only the control state changes.
        if (controlState == ControlState.ERROR) {
            setErrorText(nationalityTextFieldViewModel, StringIds.nationalityError, context)
        }
    })

    passportInfoViewModel.expirationControlData.observe(owner, Observer { controlState: ControlState ->
        setControlState(issuanceCountryTextFieldViewModel, controlState)
        // The issuing country message is set only on ERROR, following the same pattern as the
        // pickers above.
        if (controlState == ControlState.ERROR) {
            setErrorText(issuanceCountryTextFieldViewModel, StringIds.issuingCountryError, context)
        }
    })
}
/**
 * Registers observers that copy the emergency contact view model's control states and messages
 * into the four field models. Every field except the country takes its message from a separate
 * LiveData.
 */
private fun setUpPassportInfoEmergencyContactViewModelListeners(
    context: Context,
    emergencyContactViewModel: EmergencyContactViewModel,
    emergencyContactFirstNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactLastNameTextFieldViewModel: TextFieldViewModel,
    emergencyContactCountryTextFieldViewModel: TextFieldViewModel,
    emergencyContactPhoneTextFieldViewModel: TextFieldViewModel,
){
    val owner = context as LifecycleOwner

    emergencyContactViewModel.firstNameStateLiveData.observe(
        owner,
        Observer { controlState: ControlState ->
            setControlState(emergencyContactFirstNameTextFieldViewModel, controlState)
        })

    emergencyContactViewModel.firstNameTextResLiveData.observe(
        owner,
        Observer { stringResourceId: Int ->
            setErrorText(emergencyContactFirstNameTextFieldViewModel, stringResourceId, context)
        })

    emergencyContactViewModel.lastNameStateLiveData.observe(
        owner,
        Observer { controlState: ControlState ->
            setControlState(emergencyContactLastNameTextFieldViewModel, controlState)
        })

    emergencyContactViewModel.lastNameTextResLiveData.observe(
        owner,
        Observer { stringResourceId: Int ->
            setErrorText(emergencyContactLastNameTextFieldViewModel, stringResourceId, context)
        })

    emergencyContactViewModel.countryStateLiveData.observe(
        owner,
        Observer { controlState: ControlState ->
            setControlState(emergencyContactCountryTextFieldViewModel, controlState)
            // Country has no message LiveData, so each state change rewrites its text: the country
            // message on ERROR and the default error text otherwise.
            setErrorText(
                emergencyContactCountryTextFieldViewModel,
                if (controlState == ControlState.ERROR) StringIds.emergencyContactCountryError else CommonStringIds.defaultErrorText,
                context
            )
        })

    // Phone, like the two names, takes its message id unchanged from its own text LiveData.
    emergencyContactViewModel.phoneNumberStateLiveData.observe(
        owner,
        Observer { controlState: ControlState ->
            setControlState(emergencyContactPhoneTextFieldViewModel, controlState)
        })

    emergencyContactViewModel.phoneNumberTextResLiveData.observe(
        owner,
        Observer { stringResourceId: Int ->
            setErrorText(emergencyContactPhoneTextFieldViewModel, stringResourceId, context)
        })
}

/**
 * Writes the form back into the passport view model on save. Each date is formatted once and
 * passed to both its value setter and its display setter. A picker without a full date, where
 * toDate returns null, leaves that date unchanged in the view model.
 */
internal fun copyFormToPassportInfo(
    passportInfoViewModel: PassportInfoViewModel,
    firstNameTextFieldViewModel: TextFieldViewModel,
    lastNameTextFieldViewModel: TextFieldViewModel,
    genderTextFieldViewModel: TextFieldViewModel,
    scanPassportTextFieldViewModel: TextFieldViewModel,
    dateOfBirthMonthYearDayViewModel: MonthYearDatePickerModel,
    expirationDateMonthYearDayViewModel: MonthYearDatePickerModel,
    residenceCountryTextFieldViewModel: TextFieldViewModel,
    nationalityTextFieldViewModel: TextFieldViewModel,
    issuanceCountryTextFieldViewModel: TextFieldViewModel
) {

    val dobDate = dateOfBirthMonthYearDayViewModel.toDate()
    if (dobDate != null) {
        // For example, a picked 25 May 1987 becomes "May 25, 1987".
        val dobValue = DateFormatter.formatDatePattern(dobDate, "MMM dd, yyyy")
        passportInfoViewModel.setDateOfBirthFieldValue(dobValue)
        passportInfoViewModel.setDateOfBirthForDatePicker(dobValue)
    }

    // Update expiration date fields using MonthYearDatePickerModel
    val expDate = expirationDateMonthYearDayViewModel.toDate()
    if (expDate != null) {
        val value = DateFormatter.formatDatePattern(expDate, "MMM dd, yyyy")
        passportInfoViewModel.setExpirationDate(value)
        passportInfoViewModel.setExpirationDateDisplay(value)
    }

    // Text and picker values are written on every call, including empty ones. Text fields use
    // textState and pickers use selectedText.
    passportInfoViewModel.setFirstName(firstNameTextFieldViewModel.textState.value)
    passportInfoViewModel.setLastName(lastNameTextFieldViewModel.textState.value)
    passportInfoViewModel.setGenderFullString(genderTextFieldViewModel.selectedText)
    passportInfoViewModel.setPassportNumber(scanPassportTextFieldViewModel.textState.value)
    passportInfoViewModel.setSecondaryCountry(residenceCountryTextFieldViewModel.selectedText)
    passportInfoViewModel.setNationality(nationalityTextFieldViewModel.selectedText)
    passportInfoViewModel.setIssuingCountry(issuanceCountryTextFieldViewModel.selectedText)
}

/**
 * Builds picker options: CountryCodeSorter puts its prioritized codes in order, and
 * getCountryNames turns them into display names, each wrapped as an ImageTitle. An empty list
 * gives no options.
 */
private fun toCountryPickerItems(countryCodes: List<CountryCode>, context: Context): List<ImageTitle> {
    val sortedCountryNames =
        CountryCode.getCountryNames(
            CountryCodeSorter(countryCodes).prioritizedCountryCodes,
            ResourceHelper(context)
        )
    return sortedCountryNames.map { ImageTitle(title = it) }.toMutableList()
}
