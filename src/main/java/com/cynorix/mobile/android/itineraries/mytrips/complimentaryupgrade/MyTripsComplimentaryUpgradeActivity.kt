/*
 * Shows the complimentary upgrade screen for one trip segment, using the PNR, flight number and
 * segment id passed in the launching intent. onCreate builds a ComplimentaryUpgradeViewModel from
 * those extras, two feature toggles and the activity itself, which is passed twice, and then
 * renders ComplimentaryUpgradeView from the model's stateFlow. A second stream, stateLiveDataView,
 * drives the progress overlay and the error dialog, and closes the activity when it reaches the
 * idle state. When the PNR refresh finishes, the base class calls back here and the result is
 * forwarded to the view model.
 */
package com.cynorix.mobile.android.itineraries.mytrips.complimentaryupgrade

import app.analytics.AnalyticsFacade
import android.os.Bundle
import android.view.Menu
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.checkin.complimentaryupgrade.ComplimentaryUpgradePresenter
import com.cynorix.mobile.android.checkin.complimentaryupgrade.composables.ComplimentaryUpgradeView
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.ComplimentaryUpgradeViewModel
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsProgressView
import com.cynorix.mobile.android.itineraries.ItineraryBaseActivity
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import ui.state.ViewState
import app.trips.cache.TripsStore
import actions.ComplimentaryUpgradeActions
import kotlinx.coroutines.launch

class MyTripsComplimentaryUpgradeActivity : Hilt_MyTripsComplimentaryUpgradeActivity(), ComplimentaryUpgradeActions,
    MyTripsProgressView {

    /**
     * Nullable and created in onCreate, where its only use is one dismiss call.
     */
    private var complimentaryUpgradePresenter: ComplimentaryUpgradePresenter? = null
    /**
     * Assigned in onCreate before the content and the observer are set up, so onPNRRefreshComplete
     * relies on onCreate having already run.
     */
    private lateinit var complimentaryUpgradeViewModel: ComplimentaryUpgradeViewModel

    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any of these extras may be null: pnr and segmentId reach the view model as null, while
        // flightNumber is turned into an empty string by orEmpty.
        val pnr: String? = intent.getStringExtra("com.cynorix.mobile.android.pnr")
        val flightNumber: String? = intent.getStringExtra("com.cynorix.mobile.android.flightNumber")
        val segmentId: String? = intent.getStringExtra("com.cynorix.mobile.android.segmentId")
        val analyticsFacade = AnalyticsFacade(this)

        //Setup action bar title and menu (back arrow)
        val ab = supportActionBar
        if (ab != null) {
            ab.title = getString(ResourceIds3.complimentary_upgrade_title)
            ab.setHomeButtonEnabled(true)
            ab.setDisplayHomeAsUpEnabled(true)
        }
        // The view model is built directly, not taken from a provider, and its last two arguments
        // are the states of two feature toggles.
        complimentaryUpgradeViewModel = ComplimentaryUpgradeViewModel(
            DeltaApplication.getInstance(),
            TripsStore.create(this),
            pnr,
            segmentId,
            resources,
            analyticsFacade,
            this,
            this,
            flightNumber.orEmpty(),
            DeltaAndroidUIUtils.getScreenDensityRange(this),
            togglesManager.isFeatureEnabled("zulu_manage_complimentary_upgrade"),
            togglesManager.isFeatureEnabled("brown_out_complimentaryUpgrade")
        )

        complimentaryUpgradePresenter = ComplimentaryUpgradePresenter(analyticsFacade)
        // The presenter was assigned on the line above, so the !! here cannot fail.
        complimentaryUpgradePresenter!!.dismiss()
        setContent {
            complimentaryUpgradeViewModel.setSuccessState()
            // collectAsState reads the view model's StateFlow, so every new value recomposes
            // ComplimentaryUpgradeView.
            val uiState by complimentaryUpgradeViewModel.stateFlow.collectAsState()
            ComplimentaryUpgradeView(
                uiState,
                complimentaryUpgradeViewModel,
                ResourceIds3.complimentary_upgrade_action_label
            )
        }
        observeUIState()
    }

    /**
     * The base handling runs first, then the view model gets the success flag and message to
     * update its own state.
     */
    override fun onPNRRefreshComplete(isSuccessful: Boolean, errorMessage: String?) {
        super.onPNRRefreshComplete(isSuccessful, errorMessage)
        complimentaryUpgradeViewModel.onManageResult(isSuccessful, errorMessage, this, resources)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }

    override fun shouldRefreshPNR(): Boolean {
        return true
    }

    override fun setResultAndFinish(resultCode: Int) {
        // resultCode is ignored, so the activity closes without setting a result.
        finish()
    }

    override fun showErrorDialog(errorString: String?) {
        // A null or empty message falls back to the generic error text.
        if(!errorString.isNullOrEmpty()) {
            DialogHelper.showMessageDialog(
                this,
                errorString,
                getString(ResourceIds3.error_title),
                ResourceIds3.ok_button, null
            )
        }
        else{
            DialogHelper.showMessageDialog(
                this,
                getString(ResourceIds3.generic_error),
                getString(ResourceIds3.error_title),
                ResourceIds3.ok_button, null
            )
        }
    }

    /**
     * Handles ErrorState from the view model, using a cancelable dialog, unlike showErrorDialog,
     * which uses a message dialog.
     */
    fun showComplimentaryUpgradeErrorDialog(message: String?) {
        DialogHelper.showCancelableDialog(
            this,
            if(message.isNullOrEmpty()) getString(ResourceIds3.generic_error) else message,
            getString(ResourceIds3.error_title),
            ResourceIds3.ok_button, false, null
        )
    }

    override fun showProgressDialog(@StringRes messageResId: Int) {
        // Shown for LoadingState with the loading message and stays up until an error or idle
        // state hides it.
        CustomProgress.show(this, getString(messageResId), false)
    }

    override fun hideProgressDialog() {
        CustomProgress.hide()
    }

    private fun observeUIState() {
        lifecycleScope.launch {
            // The LiveData observer is bound to this activity as its lifecycle owner.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Observe view state updates
                complimentaryUpgradeViewModel.stateLiveDataView.observe(
                    this@MyTripsComplimentaryUpgradeActivity
                ) { viewState ->
                    when (viewState) {
                        is ViewState.LoadingState -> {
                            // A LoadingState whose isLoading is false changes nothing, so the
                            // overlay is hidden only by the error and idle branches.
                            if (viewState.isLoading) {
                                showProgressDialog(ResourceIds3.loading_message)
                            }
                        }

                        is ViewState.ErrorState -> {
                            hideProgressDialog()
                            // If error is null the message is null, and
                            // showComplimentaryUpgradeErrorDialog then shows the generic error
                            // text.
                            showComplimentaryUpgradeErrorDialog(viewState.error?.getErrorMessage(resources))
                        }

                        is ViewState.IdleState -> {
                            hideProgressDialog()
                            // The idle state ends the flow and closes the screen after the overlay
                            // is removed.
                            finish()
                        }
                    }
                }
            }
        }
    }
}
