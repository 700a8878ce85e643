/*
 * Shows the in-flight meal menu for one flight of a cached booking and, when opened for
 * pre-selection, lets the user pick and save meals. onCreate reads the booking and flight ids from
 * intent extras, loads them from the trips cache, builds the view model, sends the menu request
 * and then installs the Compose content. The view model's uiState drives the screen. The Compose
 * block renders content states and switches the saving spinner, while a LiveData observer shows
 * the plain loader, error dialogs and the saved/failed meal summary. The loadingState value,
 * copied from the content state, decides whether back press exits at once or may ask for
 * confirmation.
 */
package com.cynorix.mobile.android.inFlightMenu.latest

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.inflightmenu.InFlightMenuDataSource
import com.cynorix.mobile.android.inFlightMenu.latest.composables.FlightMenu
import com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealSummary
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import commonresources.CommonStringResources
import dagger.hilt.android.AndroidEntryPoint
import ui.preselectmeal.ErrorDialog
import javax.inject.Inject
import toggles.FeatureFlagChecker
import app.trips.cache.TripsStore

@AndroidEntryPoint
class InFlightMenuActivity : Hilt_InFlightMenuActivity() {
    /**
     * Assigned in onCreate before either setup method runs; both setup methods read it, so calling
     * them earlier would hit an uninitialized property.
     */
    private lateinit var viewModel: InFlightMenuViewModel

    @Inject
    lateinit var togglesManager: FeatureFlagChecker

    /**
     * Created on first use, after the activity is attached, so applicationContext is available.
     */
    private val tracker: InFlightMenuOmniture by lazy {
        InFlightMenuOmniture(TrackingContext(applicationContext))
    }

    private fun setupInFlightMenuRequest(
        firstname: String?,
        lastName: String?,
        cabinCode: String?,
        classOfService: String?
    ) {
        // Null names become empty strings, while cabin code and class of service pass through as
        // they are, possibly null. Both toggles are read at the moment of the call.
        viewModel.makeRequest(
            cabinCode = cabinCode,
            classOfService = classOfService,
            preSelectMenuToggleState = togglesManager.isFeatureEnabled("pre_select_menu"),
            firstName = firstname.orEmpty(),
            lastName = lastName.orEmpty(),
            enableAPIBrownout = togglesManager.isFeatureEnabled("brown_out_preselectMealMenu")
        )
    }

    /**
     * This function is responsible for setting up the view
     * for the activity
     */
    private fun setupInFlightMenuView() {
        setContent {
            // Only ContentState is rendered. Loading and error states turn into null here, so
            // nothing is composed for them and the observer below handles them.
            val uiState = viewModel.uiState.observeAsState().value as? InFlightMenuUiState.ContentState
            uiState?.run {
                FlightMenu(
                    menuViewModel = MenuViewModel(
                        menuResponse = menuResponse,
                        passengers = viewModel.passengers,
                        selectedMeals = selections,
                        onMealMenuNavEnabled = isModalForPreSelectMenuFlow,
                        isViewMode = !viewModel.isPreSelectMenuFlow,
                        savedMeals,
                        isPreSelectenabled = togglesManager.isFeatureEnabled("pre_select_menu")
                    ),
                    showConfirmationDialog = viewModel::showLoading,
                    goForward = {
                        viewModel.saveSelection(
                            togglesManager.isFeatureEnabled("pre_select_menu"),
                            togglesManager.isFeatureEnabled("brown_out_preselectMealMenu")
                        )
                    },
                    goBack = viewModel::onDismissRequested,
                    analytics = tracker
                )
                // These calls run on every recomposition that has a content state, so the saving
                // spinner follows isSaving each time the state changes.
                if (isSaving) {
                    showSavingLoader()
                } else {
                    hideLoader()
                }
                // Passing false makes the dialog's first action hide loading instead of finishing
                // the activity.
                if (showDiscardPrompt) {
                    launchConfirmDialog(false)
                }
                // Copies the modal-flow flag into loadingState, which onBackPressed reads to
                // choose between finishing and asking for confirmation.
                viewModel.loadingState.value = isModalForPreSelectMenuFlow
            }
        }
        // launchWhenResumed delays registering the observer until the first resume. Observing with
        // the activity as owner then ties the observer to the activity's lifecycle.
        lifecycleScope.launchWhenResumed {
            viewModel.uiState.observe(this@InFlightMenuActivity) { uiState ->
                if (uiState !is InFlightMenuUiState.LoadingState || !uiState.isLoading) {
                    hideLoader()
                }
                val contentState = uiState as? InFlightMenuUiState.ContentState
                // A saved or failed meal summary takes priority. The dialog is shown, closing it
                // finishes the activity, and the rest of the handler is skipped. For example, one
                // saved meal and zero failed meals still show the summary and suppress any loader
                // or error handling.
                if (contentState?.let {
                        val saved = it.savedMeals
                        val failed = it.failedMeals
                        if (saved.isNotEmpty() || failed.isNotEmpty()) {
                            ErrorDialog(
                                this@InFlightMenuActivity,
                                PreSelectMealSummary(saved, failed)
                            ) { finish() }.show()
                            true
                        } else false
                    } == true) return@observe
                if (uiState is InFlightMenuUiState.LoadingState && uiState.isLoading) {
                    showLoader()
                } else if (uiState is InFlightMenuUiState.ErrorState) {
                    // Falls back to the generic technical-difficulty text when the error is null
                    // or yields no message.
                    val message =
                        uiState.error?.getErrorMessage(resources) ?: resources.getString(StringResources.tech_diff_error)
                    showError(message)
                }
            }
        }
    }

    /**
     * With the default true, the first action exits the activity; with false it only hides
     * loading. The second action always clears the discard prompt in the view model.
     */
    private fun launchConfirmDialog(shouldExit: Boolean = true) {
        DialogHelper.createActionDialog(
            this,
            getString(StringResources.mdx_in_flight_menu_confirm_cancel_order_title),
            getString(StringResources.mdx_in_flight_menu_confirm_cancel_order),
            getString(StringResources.mdx_in_flight_menu_confirm_no_cancel_order),
            getString(StringResources.question_mark_modal_positive_button_title),
            true,
            { if (shouldExit) finish() else viewModel.hideLoading() },
            { viewModel.dismissDiscardPrompt() }
        ).show()
    }

    private fun showLoader() {
        CustomProgress.show(this@InFlightMenuActivity, "", false)
    }

    private fun showSavingLoader() {
        CustomProgress.show(this@InFlightMenuActivity, getString(StringResources.mdx_waiting_spinner_saving), false)
    }

    private fun hideLoader() {
        CustomProgress.dismiss()
    }

    /**
     * Acknowledging the error closes the activity, so an error leaves no usable menu on screen.
     */
    private fun showError(error: String) {
        DialogHelper.showCancelableDialog(
            this,
            error,
            getString(CommonStringResources.dialog_delta),
            StringResources.mdx_boundaryalerts_ok,
            false
        ) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.run {
            title = getString(MiriVikResIds.miriVikDetailsTitle)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // Any of these extras may be missing. A null pnr becomes an empty confirmation number for
        // the view model but is passed unchanged to the cache lookup.
        val pnr = intent.getStringExtra("pnr")
        val selectedFlightDtoSegmentId = intent.getStringExtra("segmentId")
        val selectedFlightDtoId = intent.getStringExtra("legId")
        val cabinCode = intent.getStringExtra("cabinCode")
        val forPreselect = intent.getBooleanExtra("forPreselect", false)

        val tripsResponse = TripsStore.create(applicationContext).getCachedPnr(pnr)
        val selectedFlightDto = tripsResponse.getFlight(
            selectedFlightDtoSegmentId, selectedFlightDtoId
        )
        // Only the first class of service is used; the value is null when the flight lists none.
        val classOfService = selectedFlightDto.classesOfService.firstOrNull()?.code

        viewModel = InFlightMenuViewModel(
            repository = InFlightMenuDataSource(),
            flight = selectedFlightDto,
            confirmationNumber = pnr ?: "",
            passengers = tripsResponse.tripsResponse?.pnrDTO?.passengers ?: emptyList(),
            isPreSelectMenuFlow = forPreselect,
            itineraryManager = (applicationContext as DeltaApplication).getItineraryManager(),
            preSelectMenuToggleState = togglesManager.isFeatureEnabled("pre_select_menu")
        )
        // The names come from the booking's first passenger, or are empty when the passenger list
        // is absent.
        setupInFlightMenuRequest(
            firstname = tripsResponse.tripsResponse?.pnrDTO?.passengers?.first()?.firstName ?: "",
            lastName = tripsResponse.tripsResponse?.pnrDTO?.passengers?.first()?.lastName ?: "",
            cabinCode = cabinCode, classOfService = classOfService
        )
        // Must run after the view model is built, because both the composition and the observer
        // read it.
        setupInFlightMenuView()
    }

    override fun onBackPressed() {
        // When loadingState is false, back exits immediately. Otherwise a confirmation dialog
        // appears only if there are unsaved changes, and the activity finishes directly when there
        // are none.
        if (!viewModel.loadingState.value) {
            finish()
        } else {
            if (viewModel.hasUnsavedChanges()) {
                launchConfirmDialog()
            } else {
                finish()
            }
        }
    }
}
