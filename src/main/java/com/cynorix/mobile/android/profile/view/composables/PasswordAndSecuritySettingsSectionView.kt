/*
 * Builds the profile screen's password and security section with Jetpack Compose.
 * PasswordAndSecuritySettingsSectionView reads three ProfileViewModel LiveData streams and uses
 * profile flags to decide which parts appear. Those parts are a login info block, an MFA block
 * nested inside it, and a one-time passcode entry nested inside the MFA block; a biometrics toggle
 * row is decided separately. Expansion and toggle state are MutableState objects owned by the
 * caller, so they persist across recompositions. Clicks go either to lambdas from the caller or to
 * ProfileViewModel methods.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.LockReset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.profile.ProfileDrawableIds
import com.cynorix.mobile.android.profile.ProfileStringIds
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryToggleSwitch
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Padding around the fingerprint icon in the biometrics row.
private val sectionPadding = 2.dp

/**
 * Lays out the section from ProfileViewModel state on every recomposition. The view model, the two
 * edit callbacks and the two MutableState holders all come from the caller. isPrimaryEmailOnHold
 * is only passed through to the MFA view.
 */
@Composable
fun PasswordAndSecuritySettingsSectionView(
    profileViewModel: ProfileViewModel,
    onUsernameEditClick: (String) -> Unit,
    onPasswordEditClick: (String) -> Unit,
    isLoginInfoViewExpanded: MutableState<Boolean>,
    isBiometricsToggleEnabled: MutableState<Boolean>,
    onBiometricCheckedChange: (Boolean) -> Unit,
    isPrimaryEmailOnHold: Boolean
) {
    // observeAsState yields null until each LiveData emits, so every read below guards with
    // orEmpty or a comparison to true.
    val username by profileViewModel.displayNames.observeAsState()
    val profileFlags by profileViewModel.profileFlagsLiveData.observeAsState()
    val devices by profileViewModel.devices.observeAsState()
    val context = LocalContext.current

    ProfileSectionContainerView(stringResource(id = profileViewModel.skyMilesLabelRes)) {
        // Comparing to true makes a null profileFlags (not yet emitted) hide the block. The MFA
        // block and passcode entry are nested inside, so they need isLoginInfoEnabled as well as
        // isMFAEnabled.
        if (profileFlags?.isLoginInfoEnabled == true) {
            // The caller's isLoginInfoViewExpanded is handed over as an object, so expanding or
            // collapsing here changes state the caller also holds.
            ProfileSectionExpandableView(
                isExpanded = isLoginInfoViewExpanded,
                headerImageModel = IconItem(
                    drawableRes = ProfileDrawableIds.drawableId8,
                    contentDescription = stringResource(id = ProfileStringIds.stringId51)
                ),
                headerText = stringResource(id = ProfileStringIds.stringId80),
                headerCollapsedTextList = listOf(
                    stringResource(id = ProfileStringIds.stringId8),
                    stringResource(id = ProfileStringIds.stringId19)
                ),
                bodyContent = {
                    // Button label depends on whether a username is already set.
                    val buttonText =
                        if (username.isNullOrEmpty()) stringResource(id = ProfileStringIds.stringId36) else stringResource(
                            id = ProfileStringIds.stringId66
                        )
                    PasswordAndSettingsBodyContent(
                        username = username,
                        skyMilesNumber = profileViewModel.skyMilesNumber.orEmpty(),
                        buttonText = buttonText,
                        onUsernameEditClick = onUsernameEditClick,
                        onPasswordEditClick = onPasswordEditClick
                    )
                }
            )

            // The MFA block appears only when flags are present and isMFAEnabled is true. A null
            // flag set hides it just like false.
            if (profileFlags?.isMFAEnabled == true) {
                // Expansion of this block is driven by profileViewModel.showTravelNotice rather
                // than a parameter. devices.orEmpty() gives the MFA view an empty list before the
                // first emission. showPrimaryAddress.value is read during composition to fill
                // isNoMfaDevicePaired.
                ProfileSectionExpandableView(
                    isExpanded = profileViewModel.showTravelNotice,
                    headerImageModel = IconItem(
                        drawableRes = ProfileDrawableIds.drawableId7,
                        contentDescription = stringResource(id = ProfileStringIds.stringId13)
                    ),
                    headerText = stringResource(id = ProfileStringIds.stringId84),
                    headerCollapsedTextList = listOf(
                        stringResource(id = ProfileStringIds.stringId12),
                        stringResource(id = ProfileStringIds.stringId14),
                        stringResource(id = ProfileStringIds.stringId10)
                    ),
                    bodyContent = {
                        // No MFA device is paired while the MDC flag is zero (showPrimaryAddress). Edit
                        // posts the MFA edit event, add the MFA add event.
                        MfaSectionView(
                            devices = devices.orEmpty(),
                            isPrimaryEmailOnHold = isPrimaryEmailOnHold,
                            isNoMfaDevicePaired = profileViewModel.showPrimaryAddress.value,
                            onDeviceEditClick = { profileViewModel.navigateToTravelerDetails() },
                            onAddDeviceClick = { profileViewModel.navigateToFrequentFlyer() }
                        )
                    }
                )
                // checkUserRegistration(context) is called during composition, so it runs again on
                // every recomposition of this section. Its current value decides whether the
                // passcode entry is shown.
                if (profileViewModel.checkUserRegistration(context).value) {
                    // The body text is two strings joined by a newline into one text. The click
                    // handler runs four steps in order: it sends the tracking event, shows the
                    // view model's dialog, sets oneTimePasscodeEnabled to true, and then calls
                    // requestOneTimePasscode.
                    ProfileSectionEntryView(
                        imageModel = IconItem(
                            imageVector = Icons.Filled.LockReset,
                            contentDescription = stringResource(id = ProfileStringIds.stringId15)
                        ),
                        bodyText = stringResource(id = ProfileStringIds.stringId5) + "\n" +
                            stringResource(id = ProfileStringIds.stringId18),
                        testTag = null,
                        buttonText = stringResource(id = ProfileStringIds.stringId63),
                        onButtonClicked = {
                            MfaOmniture(context).trackProfileMFAVerificationMethodsOneTimePasscodeViewLinkClick()
                            profileViewModel.dialogState.show()
                            profileViewModel.oneTimePasscodeEnabled.value = true
                            profileViewModel.requestOneTimePasscode(context)
                        }
                    )
                }
            }
        }
        // This check sits outside the profile flag checks. The biometrics row therefore depends
        // only on skyMilesLinked, even when flags are null or login info is disabled.
        if (profileViewModel.skyMilesLinked.value) {
            BiometricsToggleRow(isBiometricsToggleEnabled, onBiometricCheckedChange)
        }
    }
}

/**
 * Card with one row: fingerprint icon, label, flexible space, then a switch bound to the caller's
 * state.
 */
@Composable
private fun BiometricsToggleRow(
    isBiometricsToggleEnabled: MutableState<Boolean>,
    onBiometricCheckedChange: (Boolean) -> Unit
) {
    // The row spreads its children with sectionSpacing around the horizontal center and centers
    // them vertically.
    primaryCard(
        content = {
            Row(
                horizontalArrangement = Arrangement.Absolute.spacedBy(
                    sectionSpacing,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PrimaryIcon(
                    iconItem = IconItem(
                        imageVector = Icons.Filled.Fingerprint,
                        contentDescription = stringResource(id = ProfileStringIds.stringId48)
                    ), modifier = Modifier.padding(sectionPadding)
                )
                Text(
                    text = stringResource(
                        id = ProfileStringIds.stringId46
                    ),
                    style = AirlineDimens.fonts.body
                )
                // Pushes the toggle to the end of the row.
                Spacer(Modifier.weight(1f))
                // The switch receives the caller's MutableState object itself.
                // onBiometricCheckedChange is passed through unchanged, so the caller handles the
                // checked value.
                PrimaryToggleSwitch(
                    onCheckedChange = onBiometricCheckedChange,
                    isChecked = isBiometricsToggleEnabled
                )
            }
        }
    )
}

/**
 * Preview wiring: both state holders start false, and every callback does nothing.
 */
@Preview
@Composable
private fun PasswordAndSecuritySettingsPreview() {
    // remember keeps these holders across recompositions of the preview. Without it, each
    // recomposition would reset them to false.
    val isExpanded = remember { mutableStateOf(false) }
    val isBiometricsToggleEnabled = remember { mutableStateOf(false) }
    PageView(model = TopAppBarConfig()) {
        // The view model is obtained inside PageView's content with viewModel(). The section
        // therefore renders whatever that instance's LiveData holds, which is null until emission.
        val viewModel: ProfileViewModel = viewModel()
        PasswordAndSecuritySettingsSectionView(viewModel, {},
            {}, isExpanded,
            isBiometricsToggleEnabled,
            {},
            isPrimaryEmailOnHold = false)
    }
}

/**
 * Login info body: a username entry and a password entry separated by a divider. Each entry's
 * button forwards a string to the caller's callback.
 */
@Composable
private fun PasswordAndSettingsBodyContent(
    username: String?,
    skyMilesNumber: String,
    buttonText: String,
    onUsernameEditClick: (String) -> Unit,
    onPasswordEditClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = AirlineDimens.smallMargin)
    ) {
        // A null username is shown as an empty string and also passed to onUsernameEditClick as
        // "". bodyText1 is the label chosen by the caller based on whether a username exists.
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = ProfileStringIds.stringId8),
            bodyText1 = buttonText,
            buttonText = stringResource(id = ProfileStringIds.stringId67),
            bodyText2 = username.orEmpty(),
            onButtonClicked = {
                onUsernameEditClick(
                    username.orEmpty()
                )
            }
        )
        PrimaryDivider()
        // The password is never shown; the text is always a fixed mask. The edit callback receives
        // skyMilesNumber, which the caller has already turned into "" when absent, not a password
        // or username.
        ProfileSectionExpandedEntryView(
            testTag = null,
            headerText = stringResource(id = ProfileStringIds.stringId19),
            bodyText1 = stringResource(id = ProfileStringIds.stringId66),
            buttonText = stringResource(id = ProfileStringIds.stringId65),
            bodyText2 = "******",
            onButtonClicked = { onPasswordEditClick(skyMilesNumber) }
        )
    }
}
