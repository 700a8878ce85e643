/*
 * A Compose-hosted fragment for the choice benefits landing screen that gets its view model from
 * Hilt. It turns the view model's flows into dialogs and its events into a loader and back
 * navigation. Callbacks passed to the view launch deep links, the embedded web activity or the
 * system viewer through intents. The view reports a flag into onExitRedeemChoiceBenefits, which
 * the system back handler and the top bar back action both pass to the view model. viewModel is
 * lateinit, so CreateHiltViewModel must run before any other method reads it.
 */
package com.cynorix.mobile.android.choicebenefits

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.choicebenefits.composables.ChoiceBenefitsLandingPageView
import com.cynorix.mobile.android.choicebenefits.composables.AllBenefitsSelectedAlert
import com.cynorix.mobile.android.choicebenefits.composables.BackConfirmationDialog
import com.cynorix.mobile.android.choicebenefits.composables.ConfirmationDialogScreen
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitsLandingPageViewModel
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb

class ChoiceBenefitsLandingPageFragment : Hilt_ChoiceBenefitsLandingPageFragment() {

    private lateinit var viewModel: ChoiceBenefitsLandingPageViewModel
    /**
     * Starts false and changes only through the landing view's callback; it is read by handleExit
     * and exitCurrentState.
     */
    private var onExitRedeemChoiceBenefits = false

    /**
     * Sends only the type extra with no URL value, unlike the openInApp branch of navigateToUrl.
     */
    fun navigateToChoiceBenefits(){
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
        intent.putExtra(
            "loadUrl_Type",
            114
        )
        startActivity(intent)
    }

    /**
     * Deep link takes precedence over openInApp, which takes precedence over a plain ACTION_VIEW.
     * For example, if isDeepLink and openInApp are both true, the result is the deep-link intent.
     */
    fun navigateToUrl(url: String, isDeepLink: Boolean = false, openInApp: Boolean = false, isTermsAndConditionsLink: Boolean = false) {
        if (isTermsAndConditionsLink) {
            // Runs before startActivity, so the summary is recorded even if launching the activity
            // fails.
            viewModel.onSummaryViewed()
        }
        startActivity(
            if (isDeepLink) {
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    putExtra("splash_screen_deeplink_visibility", true)
                }
            } else if (openInApp) {
                Intent(context, DeltaEmbeddedWeb::class.java).apply {
                    putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 114)
                    putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, url)
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }

        )
    }
    private fun observeEvents() {
        viewModel.eventsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProgressDialogEvent.HideProgressDialog -> {
                    // Hiding the loader also pops the back stack, so this event ends the screen as
                    // well as dismissing the progress view.
                    showLoader(false)
                    appStateViewModel.navController.popBackStack()
                }
                is ProgressDialogEvent.ShowProgressDialog -> showLoader(event.isDisplayed)
            }
        }
    }
    private fun showLoader(isLoading: Boolean) {
        if (isLoading) {
            CustomProgress.show(requireContext(), "", false)
        } else {
            CustomProgress.dismiss()
        }
    }


    @Composable
    override fun CreateHiltViewModel() {
        // Sets the lateinit field used by observeEvents, navigateToUrl and the exit callbacks.
        viewModel = hiltViewModel()
        observeEvents()
    }

    @Composable
    override fun RootViewComposable() {
        // The trailing lambda stores the view's latest exit flag for later back handling.
        ChoiceBenefitsLandingPageView(viewModel, ::navigateToUrl, ::navigateToChoiceBenefits) { viewState ->  onExitRedeemChoiceBenefits = viewState}
        // Sends system back presses to handleExit with the stored flag instead of the default back
        // navigation.
        BackHandler {
            viewModel.handleExit(onExitRedeemChoiceBenefits)
        }
        val isSubmitting by viewModel.submittingFlow.collectAsState()
        val isAllBenefitsSelectedVisible by viewModel.allBenefitsSelectedVisibleFlow.collectAsState()
        val submitDialogState by viewModel.submitDialogStateFlow.collectAsState()
        val dialogState by viewModel.dialogStateFlow.collectAsState()
        // Showing one dialog dismisses any other that is open
        submitDialogState?.let { submitDialogState ->
            dialogState?.secondaryButtonAction?.invoke()
            ConfirmationDialogScreen(submitDialogState, isSubmitting)
        }
        dialogState?.let { dialogState ->
            submitDialogState?.secondaryButtonAction?.invoke()
            // The alert's dismiss callback closes it through the same secondary action.
            AllBenefitsSelectedAlert(dialogState, isAllBenefitsSelectedVisible) {
                dialogState.secondaryButtonAction?.invoke()
            }
        }
        // While the exit dialog is visible, it closes both other dialogs through their secondary
        // actions before it is shown.
        if (viewModel.exitDialogVisibilityState.collectAsState().value){
            dialogState?.secondaryButtonAction?.invoke()
            submitDialogState?.secondaryButtonAction?.invoke()
            BackConfirmationDialog(
                isErrorAlertDisplayed = viewModel.exitDialogVisibilityState.collectAsState().value,
                onContinueButtonClick = { viewModel.exitCurrentState(onExitRedeemChoiceBenefits) },
                closeDialog = { viewModel.dismissExitDialog() },
            )
        }
    }

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        // The top bar's back action calls handleExit with the same flag as BackHandler, so both
        // back routes behave the same way.
        updateTopAppBarState(ResourceIds.CHOICE_BENEFITS_TITLE) { viewModel.handleExit(onExitRedeemChoiceBenefits) }
    }
}
