/*
 * Shows the check-in complimentary upgrade screen, built from a JSON upgrade response passed in
 * the launching intent. onCreate reads the intent extras, combines feature toggles into flags,
 * builds the view model, tracks the request as international or domestic, and sets the Compose
 * content. The view model's LiveData then drives the rest: a progress dialog while loading, an
 * error dialog, or finishing with result 1005. The view model, tracker, back callback and state
 * observer are set up only when the response extra is present, and the other methods rely on that
 * setup having run.
 */
package com.cynorix.mobile.android.checkin.complimentaryupgrade

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.cynorix.apiclient.SpiceActivity
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.checkin.CheckInTracker
import com.cynorix.mobile.android.checkin.complimentaryupgrade.composables.ComplimentaryUpgradeView
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.ComplimentaryUpgradeViewModel
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.services.bean.checkin.ComplimentaryUpgradeResponse
import app.analytics.AnalyticsFacade
import actions.ComplimentaryUpgradeActions
import ui.state.ViewState
import kotlinx.coroutines.launch

class ComplimentaryUpgradeActivity : Hilt_ComplimentaryUpgradeActivity(), ComplimentaryUpgradeActions {
    private var isInternational: Boolean = false
    /**
     * Set on the first STARTED pass so that later passes of repeatOnLifecycle do not register a
     * second LiveData observer; that observer already follows the activity lifecycle by itself.
     */
    private var isStateObserved: Boolean = false
    private lateinit var checkInOmniture: CheckInTracker
    /**
     * Registered in onCreate. It tracks the back action as international or domestic and then
     * finishes without setting a result, unlike the state and error paths, which set 1005.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isInternational) {
                checkInOmniture.trackIntUpgradeRequestBackAlt()
            } else {
                checkInOmniture.trackUpgradeBackNavigation()
            }
            finish()
        }
    }

    /**
     * These keys are only read here, so each string must match exactly what the launching code put
     * into the extras, or the value reads as null or false.
     */
    private val COMPLIMENTARY_UPGRADE_RESPONSE = "com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.COMPLIMENTARY_UPGRADE_RESPONSE"
    private val CHECKIN_TRANSACTION_ID = "com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.CHECKIN_TRANSACTION_ID"
    private val CHECKIN_JV_SEAMLESS_TRANSACTION_ID = "com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.CHECKIN_JV_SEAMLESS_TRANSACTION_ID"
    private val CONFIRMATION_NUMBER = "com.cynorix.mobile.android.checkin.complimentaryupgrades.ComplimentaryUpgradeActivity.CONFIRMATION_NUMBER"

    internal lateinit var complimentaryUpgradeViewModel: ComplimentaryUpgradeViewModel

    private fun observeUIState() {
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle launches the block in a new coroutine every time the
            // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (isStateObserved) return@repeatOnLifecycle
                isStateObserved = true
                // Observation begins only from observeUIState, which onCreate calls after
                // assigning the view model, so the lateinit field is set by the time it is read.
                complimentaryUpgradeViewModel.stateLiveDataView.observe(
                    this@ComplimentaryUpgradeActivity,
                    Observer {
                        when (it) {
                            is ViewState.LoadingState -> {
                                // A LoadingState with isLoading false does nothing. The progress
                                // dialog is dismissed only by an ErrorState or an IdleState.
                                if (it.isLoading) {
                                    showProgressDialog(ResourceIds3.loadingMessage)
                                }
                            }

                            is ViewState.ErrorState -> {
                                hideProgressDialog()
                                showComplimentaryUpgradeErrorDialog(it.error?.errorMessage)
                            }

                            is ViewState.IdleState -> {
                                hideProgressDialog()
                                // IdleState closes the screen with result code 1005, the same code
                                // the error dialog's callback sends.
                                setResultAndFinish(1005)
                            }
                        }
                    }
                )
            }
        }
    }

    fun hideProgressDialog() {
        CustomProgress.dismiss()
    }

    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.apply {
            setTitle(getString(ResourceIds3.complimentaryUpgradeTitle))
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        intent.extras?.getString(COMPLIMENTARY_UPGRADE_RESPONSE)?.let {
            val transactionId = intent.extras?.getString(CHECKIN_TRANSACTION_ID)
            // Both reads fall back to false when the extra is missing.
            val jvSeamless = intent.extras?.getBoolean(CHECKIN_JV_SEAMLESS_TRANSACTION_ID) ?: false
            val confirmationNumber = intent.extras?.getString(CONFIRMATION_NUMBER)
            isInternational = intent.extras?.getBoolean("com.cynorix.mobile.android.isFromCheckinHub", false)?: false
            val checkinResponse = ComplimentaryUpgradeResponse.fromJSON(it)
            val omnitureManager = AnalyticsFacade(this)

            // Zulu features stay off for JV seamless check-ins unless seamless check-in is enabled
            val isSeamlessSupported = togglesManager.isFeatureEnabled("zulu_seamless_checkin") || !jvSeamless

            // Example: with jvSeamless true and zulu_seamless_checkin off, isSeamlessSupported is
            // false, so this flag and enabledZuluForManageFlight are false whatever their own
            // toggles say. The brown-out flag is not gated this way.
            val isZuluEnabled =
                togglesManager.isFeatureEnabled("zulu_checkin_complimentary_upgrade") && isSeamlessSupported

            val isBrownOutEnabled =
                togglesManager.isFeatureEnabled("brown_out_complimentaryUpgrade")

            val enabledZuluForManageFlight: Boolean =
                togglesManager.isFeatureEnabled("zulu_manage_complimentary_upgrade") && isSeamlessSupported

            // Must be assigned before the back callback is added, because handleOnBackPressed
            // calls this tracker.
            checkInOmniture = CheckInTracker(this)
            val resolution = DeltaAndroidUIUtils.getScreenDensityRange(this)

            complimentaryUpgradeViewModel = ComplimentaryUpgradeViewModel(
                checkinResponse,
                omnitureManager,
                this,
                transactionId,
                resolution,
                enabledZuluForManageFlight,
                confirmationNumber,
                isZuluEnabled,
                isInternational,
                isBrownOutEnabled
            )
            if(isInternational) {
                checkInOmniture.trackIntUpgradeRequest()
            } else {
                checkInOmniture.trackDomUpgradeRequest()
            }

            setContent {
                // clearState runs inside the composable lambda, before stateFlow is collected, so
                // it runs again each time this content composes.
                complimentaryUpgradeViewModel.clearState()
                val complimentaryUpgradeState by complimentaryUpgradeViewModel.stateFlow.collectAsState()
                ComplimentaryUpgradeView(complimentaryUpgradeState, complimentaryUpgradeViewModel, ResourceIds3.complimentaryUpgradeLabel)
            }

            // Added only inside this branch. Without the response extra, back press keeps the
            // default behaviour.
            onBackPressedDispatcher.addCallback(onBackPressedCallback)

            observeUIState()
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }

    /**
     * Implements ComplimentaryUpgradeActions, so the view model can end the screen through it. The
     * idle-state observer and the error dialog callback use it too.
     */
    override fun setResultAndFinish(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    fun showComplimentaryUpgradeErrorDialog(message: String?) {
        // A null or empty server message is replaced by the generic error text, so the dialog
        // never shows a blank message.
        val dialogMessage = if (TextUtils.isEmpty(message)) getString(ResourceIds3.genericErrorMessage) else message

        DialogHelper.showCancelableDialog(
            this,
            dialogMessage,
            getString(ResourceIds3.errorDialogTitle),
            ResourceIds3.dialogButtonText, false
        ) {
            // Finishes with the same 1005 code as a successful idle state, so the caller gets that
            // code whether the screen ends through this dialog or through an idle state.
            setResultAndFinish(1005)
        }
    }

    fun showProgressDialog(@StringRes messageResId: Int) {
        // Uses the activity as context, so it must be called on the UI side while the activity is
        // alive; the state observer above only runs when the activity is active.
        CustomProgress.show(this, getString(messageResId), false)
    }
}
