/*
 * Renders the editable passport section of the check-in form as one card: an optional scan prompt,
 * a name heading with a verified or unverified badge, the name, gender and birth-date fields, the
 * passport number, nationality, issuance and expiry fields, the residence country, and a
 * confirmation checkbox. All field values live in the view models passed in; the composable only
 * reads their state, sets screen-reader text on the passport number model and calls canProceed and
 * startLoading on the passport view model. The caller owns isPassportScanned, and reading its
 * value here makes the headings recompose whenever the caller changes it.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.checkin.PassportScreenViewType
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassportViewModel
import com.cynorix.mobile.android.checkin.viewmodel.PassportViewModel
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel
import com.cynorix.mobile.library.compose.composables.SemanticsProperties
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerField
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import app.analytics.AnalyticsFacade
import app.checkin.flow.CheckInTravelDocsPresenter

/**
 * Lays out the whole editable passport card from caller-owned view models. The scan prompt appears
 * only when scanning is enabled and the view type is EDITABLE, and the confirmation checkbox
 * appears only when canProceed approves the current scan flag, passport number and toggle.
 */
@Composable
fun PassportInfoPassengerEditableFormSection(
    passportInfoViewModel: PassportInfoViewModel,
    firstNameTextFieldViewModel: TextFieldViewModel,
    lastNameTextFieldViewModel: TextFieldViewModel,
    genderTextFieldViewModel: TextFieldViewModel,
    dateOfBirthMonthYearDayViewModel: MonthYearDatePickerModel,
    scanPassportTextFieldViewModel: TextFieldViewModel,
    expirationDateMonthYearDayViewModel: MonthYearDatePickerModel,
    residenceCountryTextFieldViewModel: TextFieldViewModel,
    nationalityTextFieldViewModel: TextFieldViewModel,
    issuanceCountryTextFieldViewModel: TextFieldViewModel,
    checkInPassportViewModel: DefaultPassportViewModel,
    isPassportScanned: MutableState<Boolean>,
    checkInPassportPresenter: CheckInTravelDocsPresenter?,
    passportScreenViewType: PassportScreenViewType,
    isNativeTravelDocsToggleOn: Boolean
) {
    primaryCard {
        // The analytics object is built from the current Android context and passed to the scan
        // card, which uses it only to record taps on the scan hint.
        val context = LocalContext.current
        val omniture = AnalyticsFacade(context)
        // Read once per composition and reused for the badge, the residence heading and whether
        // the scan tap is tracked, so these three always agree within a frame.
        val isVerified = checkInPassportViewModel.isPassportDataVerified

        // Both conditions must hold: with scanning enabled but any view type other than EDITABLE,
        // no scan card is drawn.
        if (passportInfoViewModel.isPassportScanningEnabled() && passportScreenViewType == PassportScreenViewType.EDITABLE) {
            PassportScanNowCard(checkInPassportPresenter, omniture, isVerified)
        }

        // The same instance is used through the PassportViewModel type for the canProceed check
        // and the startLoading call further down.
        val passportViewModel = checkInPassportViewModel as PassportViewModel
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // After a scan the heading switches to the scanning variant of the name title.
                Text(
                    text = if (isPassportScanned.value) stringResource(R.string.passport_scanning_your_name) else stringResource(
                        R.string.passport_your_name
                    ),
                    color = AirlineDimens.colors.primaryText,
                    style = AirlineDimens.fonts.heading
                )

                // The badge needs a non-blank last name and no scan, so a last name of only
                // spaces, such as "  ", shows no badge.
                if (passportInfoViewModel.lastName.isNotBlank() && !isPassportScanned.value) {
                    // The weighted spacer takes the leftover row width and pushes the badge to the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    val color = if (isVerified) {
                        AirlineDimens.colors.verifiedColor
                    } else {
                        AirlineDimens.colors.unverifiedColor
                    }
                    // The badge background is the status color at 8% alpha, while the label inside
                    // uses the same color at full strength.
                    BadgeView(color = color.copy(alpha = 0.08f)) {
                        Text(
                            text = if (isVerified) stringResource(
                                R.string.passport_verified
                            ) else stringResource(R.string.passport_unverified),
                            color = color,
                            style = AirlineDimens.fonts.body
                        )
                    }
                }
            }
            // A padded empty Spacer adds a fixed gap below the heading row.
            Spacer(modifier = Modifier.padding(bottom = AirlineDimens.xSmallMargin))
            Text(
                text = stringResource(R.string.passport_legal_information),
                color = AirlineDimens.colors.primaryText,
                style = AirlineDimens.fonts.body
            )
            // Each text field reads and edits only the state held in its own view model.
            primaryTextField(textFieldViewModel = firstNameTextFieldViewModel)
            primaryTextField(textFieldViewModel = lastNameTextFieldViewModel)
            primaryTextField(textFieldViewModel = genderTextFieldViewModel)
            Column(
                verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.XSmallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.passport_legal_dob),
                    color = AirlineDimens.colors.primaryText,
                    style = AirlineDimens.fonts.subheading
                )
                // The birth date is picked through its month, year and day model rather than typed
                // as free text.
                MonthYearDatePickerField(monthYearDatePickerModel = dateOfBirthMonthYearDayViewModel)
            }
            PrimaryDivider()

            Text(
                text = stringResource(R.string.passport_passport),
                color = AirlineDimens.colors.primaryText,
                style = AirlineDimens.fonts.body
            )
            val semanticsContentDescription =
                stringResource(id = R.string.profile_details_passport_info_number)
            val semanticsValueText = scanPassportTextFieldViewModel.textState.value
            // Separate every character so screen readers spell the passport number out
            val updatedSemanticsValueText = semanticsValueText.replace(".".toRegex(), "$0 ")

            // The voice-over text puts the label in front of the spaced number, so "AB12" becomes
            // the label followed by "A B 1 2 " with a trailing space. It is assigned just before
            // the field below is composed and rebuilt on every composition, so it follows the
            // current text.
            scanPassportTextFieldViewModel.semanticsData = SemanticsProperties(
                semanticsVoiceOverText = "$semanticsContentDescription $updatedSemanticsValueText"
            )

            // Composed after its semantics data is set, so this field uses the text built from its
            // current value.
            primaryTextField(textFieldViewModel = scanPassportTextFieldViewModel)
            primaryTextField(textFieldViewModel = nationalityTextFieldViewModel)
            primaryTextField(textFieldViewModel = issuanceCountryTextFieldViewModel)
            Column(
                verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.XSmallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.passport_expiration),
                    color = AirlineDimens.colors.primaryText,
                    style = AirlineDimens.fonts.subheading
                )
                // The expiry date uses its own picker model, separate from the birth date.
                MonthYearDatePickerField(monthYearDatePickerModel = expirationDateMonthYearDayViewModel)
            }

            Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))
            PrimaryDivider()
            // Once the passport is scanned or verified, the heading uses the home-country wording
            // instead of the country-of-residence wording.
            Text(
                text = if (isPassportScanned.value || isVerified) stringResource(
                    R.string.passport_user_homecountry
                ) else stringResource(R.string.passport_country_of_residence),
                color = AirlineDimens.colors.primaryText,
                style = AirlineDimens.fonts.heading
            )
            Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))
            primaryTextField(textFieldViewModel = residenceCountryTextFieldViewModel)
            // The checkbox state is remembered at this point in the composition, so it resets to
            // false only when this section leaves composition.
            val agreedToCheckInVerify = remember { mutableStateOf(false) }
            // This is true only when the passport number field is non-empty and accepted by
            // isPassportNumberValid. An empty value short-circuits to false before the validator is
            // called.
            val isPNRValid =
                scanPassportTextFieldViewModel.textState.value.isNotEmpty() && passportInfoViewModel.isPassportNumberValid(
                    scanPassportTextFieldViewModel.textState.value
                )

            // The scan flag, the passport number validity and the native travel-docs toggle all go
            // to canProceed, and the checkbox is drawn only when it returns true.
            if (passportViewModel.canProceed(
                    isPassportScanned.value,
                    isPNRValid,
                    isNativeTravelDocsToggleOn
                )
            ) {
                Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))
                // The checkbox is given the remembered state object itself, and the block below
                // reads that object to decide when loading starts. The trailing click lambda is
                // empty.
                primaryCheckbox(
                    isChecked = agreedToCheckInVerify,
                    text = stringResource(id = R.string.rtp_checkin_verify_check_box_label)
                ) {}
            }
            // startLoading is called once each time the box becomes checked. The state is
            // remembered outside the canProceed branch, so it stays true even if the checkbox is
            // later hidden.
            if (agreedToCheckInVerify.value) {
                // Keyed on Unit, the effect runs once while this branch stays composed. Unchecking
                // removes the effect and cancels its coroutine, and checking again launches a new
                // one.
                LaunchedEffect(Unit) {
                    passportViewModel.startLoading()
                }
            }
        }
    }
}

/**
 * Draws the scan prompt card with an icon, a title, a description and a tappable hint. A tap
 * records the analytics event only when the passport is not yet verified, then asks the presenter
 * to open passport scanning. With a null presenter the tap still records the event but opens
 * nothing.
 */
@Composable
private fun PassportScanNowCard(
    checkInPassportPresenter: CheckInTravelDocsPresenter?,
    omniture: AnalyticsFacade,
    isPassportStatusVerified:Boolean
) {
    primaryCard(
        backgroundColor = AirlineDimens.colors.cardColor,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
                verticalAlignment = Alignment.Top
            ) {
                // The icon reuses the accordion arrow drawable, and its content description comes
                // from the accordion expand string for screen readers.
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = R.drawable.accordian_arrow,
                        contentDescription = stringResource(
                            id = R.string.accordian_expand_cta
                        )
                    )
                )

                Column(
                    verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.passport_scan_your_passport),
                        style = AirlineDimens.fonts.heading
                    )
                    Text(
                        text = stringResource(R.string.passport_scan_succesfull_desc),
                        style = AirlineDimens.fonts.caption
                    )
                    attributedText(
                        text = stringResource(R.string.passport_scan_passport_hint),
                        onClick = {
                            if(!isPassportStatusVerified){
                                // Tracking is skipped for an already verified passport, but the
                                // navigation below runs in both cases.
                                omniture.trackPassportScanNowTap()
                            }
                            checkInPassportPresenter?.navigateToPassportScan()
                        },
                        style = AirlineDimens.fonts.caption
                    )
                }
            }
        }
    )
    // The spacer sits outside the inner card and separates the scan prompt from the form below it.
    Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))
}
