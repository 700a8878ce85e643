/*
 * Builds the passcode entry screen for connected cabin login and runs the login flow through three
 * view models. The text field starts with any scanned passcode. The log-in button only changes
 * state. The work itself runs in composition: a Loading state starts device authentication, a
 * Completed state starts a profile preferences fetch, and the preferences state then decides when
 * the progress overlay is dismissed and the passcode view model moves to SuccessState. The
 * progress overlay is shown when authentication starts and dismissed on the error path and on
 * every preferences outcome that is handled.
 */
package com.cynorix.mobile.android.mirivik.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.repository.DeviceAuthenticationRepository
import com.cynorix.mobile.android.mirivik.viewmodels.PingAuthViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.ScannedPasscodeViewModel
import com.cynorix.mobile.library.compose.composables.SemanticsProperties
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import app.profile.graphql.OptInPreferences
import app.profile.graphql.ProfileGraphQlRequest
import app.profile.graphql.ProfilePreferencesRequest
import entertainment2.EmptyState
import entertainment2.EntertainmentPreferencesError
import entertainment2.IdleState
import f3.SyncOnDemandTracking
import uistate.Completed
import uistate.ErrorState
import uistate.Loading
import states.SuccessState
import resources.RawResourceIds
import resources.StringIds

/**
 * Both the field's maxLength and the button's enabled check use this value, so the button turns on
 * only when the field is full; changing it changes both.
 */
private const val PASSCODE_LENGTH = 6

/**
 * Represents the entry point of ConnectedCabinPasscodeView in present progression logic flow.
 * @param passcodeViewModel the ScannedPasscodeViewModel that configures ConnectedCabinPasscodeView presentation.
 * @param deviceInformationPair the String pair of device information passed on to device authentication.
 * @param omniture the SyncOnDemandTracking for informing data analytics platform with usage.
 * @param handleNoInternet the no param action to be executed when the user is offline and attempts to log in.
 */
@Composable
fun ConnectedCabinPasscodeView(passcodeViewModel: ScannedPasscodeViewModel, deviceInformationPair: Pair<String, String>,
                               omniture: SyncOnDemandTracking? = null, handleNoInternet: () -> Unit) {
    // Captured here so the keyboard's done callback can clear focus outside composition.
    val focusManager = LocalFocusManager.current
    val passcodeHint = stringResource(MiriVikResIds.passcodeFieldHint)
    // Prefilled with the scanned passcode, or empty when there is none. The keyboard's done
    // action clears focus.
    val passcodeModel = TextFieldViewModel(keyboardType = KeyboardType.NumberPassword, maxLength = PASSCODE_LENGTH,
        value = passcodeViewModel.scannedPasscode ?: "", hint = passcodeHint,
        semanticsData = SemanticsProperties(
            semanticsVoiceOverText = stringResource(MiriVikResIds.passcodeFieldDescription)
        ),
        onImeActionDone = {
            focusManager.clearFocus()
        })
    AirlineTheme {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin), horizontalAlignment = Alignment.Start) {
            PasscodeCard(model = passcodeModel)
            val pingAuthViewModel = PingAuthViewModel(DeviceAuthenticationRepository())
            // Obtained through viewModel() with its factory, so this instance is kept by the owner
            // across recompositions and its observed state persists.
            val entertainmentPreferencesViewModel: EntertainmentPreferencesViewModel = viewModel(factory = EntertainmentPreferencesViewModel.factory)

            // The passcode field model is passed in so the button can read its text and set its
            // error state.
            LogInButton(passcodeViewModel, passcodeModel, pingAuthViewModel, entertainmentPreferencesViewModel,
                deviceInformationPair, omniture, handleNoInternet)
            DisclaimerAndPrivacy(passcodeViewModel)
        }
    }
}

@Composable
private fun PasscodeCard(model: TextFieldViewModel) {
    // The card stacks the title block above the field and its footnote.
    primaryCard(modifier = Modifier.fillMaxWidth()) {
        TitleAndSubtitle()
        TextFieldAndFootnote(model)
    }
}

@Composable
private fun TitleAndSubtitle() {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start) {
        Text(stringResource(MiriVikResIds.passcodeTitle), color = AirlineDimens.colors.textPrimary(),
            style = AirlineDimens.fonts.headline())
        Text(stringResource(MiriVikResIds.passcodeSubtitle), color = AirlineDimens.colors.textPrimary(),
            style = AirlineDimens.fonts.body())
    }
}

@Composable
private fun TextFieldAndFootnote(model: TextFieldViewModel) {
    Column(modifier= Modifier.padding(top = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start) {
        primaryTextField(model)
        Text(stringResource(MiriVikResIds.passcodeFootnote), color = AirlineDimens.colors.textSecondary(),
            style = AirlineDimens.fonts.caption())
    }
}

/**
 * The click handler only resets the field's error display and either sets Loading or reports being
 * offline. Each network step is then started from the when blocks below, as the observed states of
 * the ping auth and preferences view models change.
 */
@Composable
private fun LogInButton(
    passcodeViewModel: ScannedPasscodeViewModel,
    passcodeModel: TextFieldViewModel,
    pingAuthViewModel: PingAuthViewModel,
    entertainmentPreferencesViewModel: EntertainmentPreferencesViewModel,
    deviceInformationPair: Pair<String, String>,
    omniture: SyncOnDemandTracking? = null,
    handleNoInternet: () -> Unit
) {
    val context = LocalContext.current
    PrimaryButton(
        text = stringResource(MiriVikResIds.logInButtonText),
        enabled = passcodeModel.textState.value.length == PASSCODE_LENGTH,
        onClick = {
            passcodeModel.controlState.value = ControlState.NORMAL
            passcodeModel.errorMessageState.value = ""
            if (NetworkConnectivityObserver.isConnected()) {
                // Loading is handled by the first when below on the next composition, which shows
                // progress and starts authentication.
                pingAuthViewModel.setState(Loading)
            } else {
                // An offline tap is still tracked as a connect tap, but no Loading state is set,
                // so authentication never starts.
                omniture?.trackAuthenticationConnectTap()
                handleNoInternet.invoke()
            }
        }
    )
    // Example with six digits entered while online: the tap sets Loading; this branch shows
    // progress, tracks the tap and calls initiateDeviceAuthentication with the typed text and the
    // device pair. A later Completed fetches preferences, and an ErrorState marks the field.
    when (val state = pingAuthViewModel.state.observeAsState().value) {
        is Loading -> {
            // Shown without being dismissed here; the ErrorState branch or one of the preferences
            // outcomes must dismiss it.
            CustomProgress.show(context, "", false)
            omniture?.trackAuthenticationConnectTap()
            // If the typed text counts as a mismatch against the scanned passcode, a passcode
            // change is tracked as well as the connect tap.
            if (passcodeViewModel.isPasscodeMismatch(passcodeModel.textState.value)) {
                omniture?.let {
                    it.trackPasscodeChanged()
                }
            }
            pingAuthViewModel.initiateDeviceAuthentication(passcodeModel.textState.value, deviceInformationPair)
        }
        is Completed -> {
            // The GraphQL query text is read from a raw resource and sent with the fetch; its
            // result reaches the second when through the preferences state.
            entertainmentPreferencesViewModel.fetchEntertainmentPreferences(context,
                ProfileGraphQlRequest(RawResourceReader.readRawResourceText(context.resources, RawResourceIds.profileGraphQl)))
            // Setting the state to null makes later compositions fall through to the empty branch
            // instead of handling Completed again.
            pingAuthViewModel.setState(null)
        }
        is ErrorState -> {
            CustomProgress.dismiss()
            // The field stays in ERROR until the next tap sets it back to NORMAL and clears the
            // message.
            passcodeModel.controlState.value = ControlState.ERROR
            omniture?.trackAuthenticationError(state.message)
            // A null error message falls back to the default error string.
            passcodeModel.errorMessageState.value = state.message ?: stringResource(StringIds.defaultErrorMessage)
        }
        else -> {
        }
    }

    // IdleState is handled as a finished fetch. EmptyState and EntertainmentPreferencesError
    // still complete login with SuccessState, so a preferences failure never blocks a valid
    // passcode.
    when (entertainmentPreferencesViewModel.state.observeAsState().value) {
        is IdleState -> {
            // Deciding whether the user already has preferences is done outside composition in the
            // helper below.
            handleFetchPreferenceSuccess(context, entertainmentPreferencesViewModel, passcodeViewModel)
        }
        is EmptyState -> {
            CustomProgress.dismiss()
            passcodeViewModel.updateState(SuccessState)
        }
        is EntertainmentPreferencesError -> {
            CustomProgress.dismiss()
            passcodeViewModel.updateState(SuccessState)
        }
        else -> {}
    }
}

/**
 * When preferences already exist, login finishes at once. Otherwise a default opt-in request,
 * built from a raw resource template, is sent first. Its callback ignores both of its arguments,
 * so login reaches SuccessState whether or not the update succeeds.
 */
private fun handleFetchPreferenceSuccess(context: Context, entertainmentPreferencesViewModel: EntertainmentPreferencesViewModel,
                                         passcodeViewModel: ScannedPasscodeViewModel) {
    if (entertainmentPreferencesViewModel.preferencesHolder.preferences != null) {
        CustomProgress.dismiss()
        passcodeViewModel.updateState(SuccessState)
    } else {
        val optInPreferences = RawResourceReader.readRawResourceText(context.resources, RawResourceIds.optInPreferences)
        val profilePreferenceRequestModel = OptInPreferences.defaultOptIns(true)
        entertainmentPreferencesViewModel.updateEntertainmentPreferences(context,
            ProfilePreferencesRequest(optInPreferences, profilePreferenceRequestModel)) { _, _ ->
            CustomProgress.dismiss()
            passcodeViewModel.updateState(SuccessState)
        }
    }
}

/**
 * A caption disclaimer sits above a small link whose tap calls navigateBack on the passcode view
 * model with the current context.
 */
@Composable
private fun DisclaimerAndPrivacy(passcodeViewModel: ScannedPasscodeViewModel) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start) {
        Text(stringResource(MiriVikResIds.disclaimerText), color = AirlineDimens.colors.textSecondary(),
            style = AirlineDimens.fonts.caption())
        SizedNavigationLink(text = stringResource(MiriVikResIds.privacyLinkText),
            size = NavigationLinkSize.SMALL, onClick = { passcodeViewModel.navigateBack(context) })
    }
}

/**
 * Renders the screen inside PageView with a ScannedPasscodeViewModel from viewModel() and a fixed
 * device pair. No tracking object is passed, so every tracking call is skipped.
 */
@Composable
private fun ConnectedCabinViewPreview() {
    PageView {
        ConnectedCabinPasscodeView(viewModel(), "1" to "2") { }
    }
}
