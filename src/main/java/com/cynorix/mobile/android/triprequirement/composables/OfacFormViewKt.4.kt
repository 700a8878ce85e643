package com.cynorix.mobile.android.triprequirement.composables

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import ce.ContactInformationViewState
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.provideAppState
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import dagger.hilt.android.internal.managers.g_2
import unnamed.customBackHandler
import w2.BooleanResourceIds

/**
 * The lazy group stops at the first closing parenthesis, so "a (b) c (d)" gives the matches "b"
 * and "d" instead of one match "b) c (d".
 */
private val parenthesesPattern = ("\\((.*?)\\)").toRegex()
/**
 * This must be assigned before OfacFormView runs, or reading it throws
 * UninitializedPropertyAccessException.
 */
private lateinit var cachedText: String

/**
 * OFAC form screen: back and close navigation ask for confirmation first, and the form
 * takes focus when it is shown.
 */
@Composable
fun OfacFormView(
    passengerName: String,
    countries: List<Country>,
    backButtonClick: () -> Unit,
    closeButtonClick: () -> Unit,
    submitButtonClick: (OFACInfo) -> Unit,
    countrySelected: (String) -> Unit,
    contactInformationViewState: MutableLiveData<ContactInformationViewState>
) {
    // The cast throws ClassCastException unless the result is a ComponentActivity.
    val context = g_2.e(LocalContext.current) as ComponentActivity
    val onBackButtonClick = navigationDialog(backButtonClick, cachedText)
    val onCloseButtonClick = navigationDialog(closeButtonClick, cachedText)
    // The tracker and its TrackingContext are built only when the value is first read.
    val ofacStateTracker = lazy { TripRequirementsTracker(TrackingContext(context)) }
    // The same three steps run for system back, the close action and the form's back. The
    // exit-popup event is tracked after the dialog is shown.
    customBackHandler {
        with(ofacStateTracker){
            requirementFrom(this).trackOfacBackTap()
            onBackButtonClick.showDialog()
            requirementFrom(this).trackExitPopupDisplayed(getDefaultText())
        }
    }
    val focusRequester = remember { FocusRequester() }
    // The Unit key makes this run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    val appState = provideAppState(context, stringResource(id = R.string.db_ofac_app_bar), TopBarActionUtils.buildCloseButton(context), {
        with(ofacStateTracker){
            requirementFrom(this).trackOfacExitTap()
            onCloseButtonClick.showDialog()
            requirementFrom(this).trackExitPopupDisplayed(getDefaultText())
        }
    })
    PageView(config = TopAppBarConfig(topAppBarState = appState, overridePadding = true)) {
        val onBack = {
            with(ofacStateTracker){
                requirementFrom(this).trackOfacBackTap()
                onBackButtonClick.showDialog()
                requirementFrom(this).trackExitPopupDisplayed(getDefaultText())
            }
        }
        val phoneInternationBaseFeature: Boolean =
            booleanResource((BooleanResourceIds.enableInternationPhoneFormat))
        OfacFormField(
            passengerName,
            countries,
            contactInformationViewState,
            submitButtonClick,
            onBack,
            countrySelected,phoneInternationBaseFeature,
            focusRequester,
            requirementFrom(ofacStateTracker)
        )
    }
}

/**
 * Reading the value creates the tracker if it does not exist yet.
 */
private fun trackerFrom(lazy: Lazy<TripRequirementsTracker>): TripRequirementsTracker {
    return lazy.value
}
