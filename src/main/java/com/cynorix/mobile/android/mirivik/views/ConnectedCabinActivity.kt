/*
 * Hosts a Compose screen that shows either connected-cabin content or an add-trip flow, depending
 * on the view model's UI state. onCreate reads a confirmation number and passcode from intent
 * extras, builds a ConnectedCabinApiClient and ConnectedCabinService, and creates the view model
 * with this activity as its view before calling reload. Nothing is drawn until
 * showConnectedCabinView stores the configuration and calls setContent. From then on,
 * ConnectedCabinBodyView switches on uiState: the loaded state shows the cabin view, the error
 * state shows the find-trip form with an alert, the help state shows help, and the success state
 * shows a confirmation.
 */
package com.cynorix.mobile.android.mirivik.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripFormParams
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripHelpView
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripView
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mirivik.composables.ConnectedCabinAddTripSuccessView
import com.cynorix.mobile.android.mirivik.composables.ConnectedCabinView
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration
import com.cynorix.mobile.android.mirivik.services.ConnectedCabinService
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator as MiriVikItineraryService
import com.cynorix.mobile.android.mirivik.viewmodels.ConnectedCabinViewModel
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import apiclient.ApiClientFactory
import f3.SyncOnDemandTracking
import connectedcabin.ConnectedCabinApiClient
import app.mirivik.MiriVikNavigator
import connectedcabin.ConnectedCabinView as ConnectedCabinViewContract
import states.ConnectedCabinAddTripSuccessState
import states.ConnectedCabinErrorState
import states.ConnectedCabinHelpState
import states.ConnectedCabinLoadedState
import w2.StringIds
import javax.inject.Inject

/**
 * Implementing the view contract lets the view model, which receives this activity in onCreate,
 * reach the progress and page overrides below.
 */
class ConnectedCabinActivity : Hilt_ConnectedCabinActivity(), ConnectedCabinViewContract {

    @Inject
    lateinit var environmentManager: ToggleManager

    @Inject
    lateinit var miriVikOutwardNavigator: MiriVikNavigator

    @Inject
    lateinit var miriVikItineraryService: MiriVikItineraryService

    @Inject
    lateinit var sessionManager: UserSessionManager

    @Inject
    lateinit var nameFieldValidator: NameValidator

    /**
     * This is assigned in onCreate, so any earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ConnectedCabinViewModel

    @Composable
    fun ConnectedCabinBodyView(omniture: SyncOnDemandTracking) {
        // observeAsState recomposes the body on each uiState change; before the first value it is
        // null, which falls to the else branch and only hides progress.
        val state = viewModel.uiState.observeAsState().value
        // This reads uiState.value directly rather than the observed value, and it runs on every
        // recomposition.
        updateActionBarTitle()

        when (state) {
            is ConnectedCabinLoadedState -> ConnectedCabinView(
                viewModel,
                viewModel.createPasscodeViewModel(),
                viewModel.connectedCabinConfiguration,
                Pair(sessionManager.fingerprint, sessionManager.rememberMeToken),
                viewModel.isConfirmationNumberInvalid(),
                omniture
            ) { showNoInternetDialog(omniture) }

            is ConnectedCabinErrorState -> {
                // This dismisses the spinner that onAddTripSubmitButtonClick shows before a failed
                // lookup comes back here.
                hideProgressDialog()
                viewModel.setHeaderState(null)
                // The form offers lookup by confirmation or ticket number only; the help link
                // posts the help state, and submit goes to onAddTripSubmitButtonClick.
                FindTripView(FindTripFormParams(
                    getString(MiriVikResIds.addTripToAccountTitle),
                    getString(MiriVikResIds.addTripBodyTitle),
                    getString(MiriVikResIds.addTripBodySubTitle),
                    getString(MiriVikResIds.addTripBodyButtonText),
                    arrayOf<FindByOptions>(FindByOptions.CONFIRMATION_NUMBER, FindByOptions.TICKET_NUMBER),
                    nameFieldValidator
                ), { viewModel.postUiState(ConnectedCabinHelpState) }, this::onAddTripSubmitButtonClick)
                SyncOnDemandTracking(LocalContext.current).trackAddTripPageView()
                ErrorDialog(state)
            }

            // The help state is compared by equality rather than with is, and the same holds for
            // the success state.
            ConnectedCabinHelpState -> {
                // This runs after updateActionBarTitle, which set an empty title for this state,
                // so the help title is the one shown.
                supportActionBar?.title = stringResource(StringIds.findTripHelpTitle)
                hideProgressDialog()
                viewModel.setHeaderState(null)
                // The OK button posts ConnectedCabinErrorState(false), which returns to the form
                // without showing the alert again.
                FindTripHelpView(stringResource(StringIds.ok)) { viewModel.postUiState(ConnectedCabinErrorState(false)) }
            }


            ConnectedCabinAddTripSuccessState -> {
                hideProgressDialog()
                viewModel.setHeaderState(null)
                // Its dismiss callback finishes the activity.
                ConnectedCabinAddTripSuccessView(
                    { finish() },
                    SyncOnDemandTracking(LocalContext.current)
                )
            }

            else -> hideProgressDialog()
        }
    }

    @Composable
    private fun ErrorDialog(state: ConnectedCabinErrorState) {
        // The dialog is shown only once per error state
        if (state.showDialog) {
            // The flag is cleared on the state object before the alert is shown, so a
            // recomposition with the same state object does not open a second alert. A null
            // message falls back to the generic error text.
            state.showDialog = false
            DialogHelper.showAlert(
                this,
                state.message ?: stringResource(StringIds.genericErrorMessage),
                StringIds.errorTitle, StringIds.ok
            )
        }
    }

    private fun onAddTripSubmitButtonClick(
        optionType: FindByOptions,
        findByText: String,
        firstName: String,
        lastName: String
    ) {
        SyncOnDemandTracking(this).trackAddTripSubmitTap()
        // The spinner is shown before findTrip, and it is hidden when the error, help or success
        // branch renders.
        showProgressDialog()
        viewModel.findTrip(optionType, findByText, firstName, lastName)
    }

    private fun setupSupportActionbar() {
        // Home-as-up adds the navigation icon, which the comment in showConnectedCabinPage ties to
        // onBackPressed.
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showConnectedCabinPage() {
        // Each call replaces the whole content tree; the header is built and set during
        // composition, and the non-loaded branches clear it to null.
        setContent {
            val header = viewModel.buildHeader(
                getString(MiriVikResIds.headerTitle),
                getString(MiriVikResIds.headerSubtitle)
            )
            viewModel.setHeaderState(header)
            // The action bar's navigation icon goes through onBackPressed (BaseActivity), so it
            // follows the same help-to-form rule as the system back button.
            PageView(content = { ConnectedCabinBodyView(SyncOnDemandTracking(LocalContext.current)) })
        }
    }


    override fun showProgressDialog() {
        // The spinner is shown with an empty message.
        CustomProgress.show(this, "", false)
    }

    override fun hideProgressDialog() {
        CustomProgress.dismiss()
    }

    /**
     * This is passed to ConnectedCabinView as its callback; it tracks both the modal being shown
     * and the OK tap.
     */
    private fun showNoInternetDialog(omniture: SyncOnDemandTracking) {
        omniture.trackOfflineModalPresented()
        DialogHelper.showCancelableDialog(
            this,
            getString(MiriVikResIds.noInternetTitle),
            getString(StringIds.noInternetMessage),
            StringIds.ok,
            false
        ) { omniture.trackOfflineOkTap() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when an extra is absent, and these values go to the view
        // model unchecked.
        val confirmationNumber = intent.getStringExtra("com.cynorix.mobile.android.connectedCabin.confirmationNumber")
        val passcode = intent.getStringExtra("com.cynorix.mobile.android.connectedCabin.passcode")
        // The client is built with the CDN request type and the interceptors inherited from the
        // base activity.
        val apiClient: ConnectedCabinApiClient =
            ApiClientFactory.build(this, RequestType.CDN, appInterceptors)
                .create(ConnectedCabinApiClient::class.java)
        val connectedCabinService = ConnectedCabinService(apiClient)

        viewModel = ConnectedCabinViewModel(
            environmentManager,
            miriVikOutwardNavigator,
            miriVikItineraryService,
            connectedCabinService,
            this,
            confirmationNumber,
            passcode
        )
        // reload is called before any content exists; the screen appears only once
        // showConnectedCabinView runs.
        viewModel.reload()
        setupSupportActionbar()
    }

    override fun showConnectedCabinView(connectedCabinConfiguration: ConnectedCabinConfiguration) {
        // The configuration is stored before setContent so that the loaded branch can read it from
        // the view model.
        viewModel.connectedCabinConfiguration = connectedCabinConfiguration
        showConnectedCabinPage()
    }

    private fun updateActionBarTitle() {
        supportActionBar?.apply {
            // For example, the loaded state gives connectedCabinTitle, while the error and success
            // states both give addTripToAccountTitle. The help state and null give an empty
            // string, which the help branch then overwrites.
            title =
                when (viewModel.uiState.value) {
                    is ConnectedCabinLoadedState -> getString(StringIds.connectedCabinTitle)
                    is ConnectedCabinErrorState -> getString(MiriVikResIds.addTripToAccountTitle)
                    ConnectedCabinAddTripSuccessState -> getString(MiriVikResIds.addTripToAccountTitle)
                    else -> ""
                }
        }
    }

    override fun onBackPressed() {
        when (viewModel.uiState.value) {
            // Back from help returns to the form through ConnectedCabinErrorState(false), with no
            // alert; every other state uses the default back behaviour.
            ConnectedCabinHelpState -> viewModel.postUiState(ConnectedCabinErrorState(false))
            else -> super.onBackPressed()
        }
    }
}
