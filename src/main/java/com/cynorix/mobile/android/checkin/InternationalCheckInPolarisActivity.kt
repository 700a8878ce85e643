/*
 * Runs the passport-selection step of international check-in and moves control between this
 * screen, a passport form activity and the caller. In onCreate it decides whether the check-in
 * audit path is active. If it is, it builds an OCI response from travel documents already held by
 * CheckInManager. If not, it asks the view model to fetch them and watches its UI state for
 * loading, a response or an error. On either path, a single checked passenger is selected at once
 * and the form opens straight away. Form results, back presses and error dialogs all end in a
 * result code for the caller, followed by finish.
 */
package com.cynorix.mobile.android.checkin

import app.analytics.AnalyticsFacade
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import baseresources.StringIds
import navigation.CheckInNavigator
import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.checkin.composables.PassengerPassportSelectionView
import com.cynorix.mobile.android.checkin.viewmodel.InternationalCheckInPassportViewModel
import com.cynorix.mobile.services.bean.BaseResponse
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.checkin.OCIResponse
import com.cynorix.mobile.services.bean.errors.checkin.CheckInError
import app.ui.state.Error
import app.ui.state.Loading
import app.ui.state.OciResponseState
import app.ui.state.UiState

class InternationalCheckInPolarisActivity : Hilt_InternationalCheckInPolarisActivity(),
    CheckInNavigator {

    /**
     * Set once in onCreate. handleCheckInErrors reads it to choose between the server's error text
     * and a generic no-internet message.
     */
    private var isConnectedToInternet = false
    /**
     * Assigned only when an Error state arrives, just before handleCheckInErrors reads it. Reading
     * it any earlier throws, because it is lateinit.
     */
    internal lateinit var checkInError: CheckInError
    private var isHasIOException: Boolean = false
    internal lateinit var internationalCheckInPassportViewModel:
            InternationalCheckInPassportViewModel
    /**
     * This field and originAirportCode are read from the intent only on the audit path, and
     * showPassportForm forwards them only on that path.
     */
    private var resourceRequestId: String? = null
    private var originAirportCode: String? = null
    private var trackingObject: AnalyticsFacade? = null
    /**
     * Chooses the data path in onCreate and decides which extras showPassportForm adds.
     */
    private var isCheckInAuditToggleOn = false
    private var isJVSeamlessTransaction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            title = getString(StringResources.title_seats_to_release)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        setConnectedToInternet(DeltaApplication.isConnectedToInternet())
        trackingObject = AnalyticsFacade(application)

        // Selections are cleared before either branch below can select the first passenger.
        internationalCheckInPassportViewModel =
            InternationalCheckInPassportViewModel(this).also { it.clearSelectedPassengers() }

        isJVSeamlessTransaction = intent?.getBooleanExtra(
            "check_in_travel_docs_jv_seamless_flag", false
        ) ?: false

        // A JV seamless transaction only allows the audit when the seamless check-in toggle is on.
        val isCheckInAuditEnabled = (
                togglesManager.isFeatureEnabled("zulu_seamless_checkin") || !isJVSeamlessTransaction
                )

        // Example: with the audit toggle on, a JV seamless transaction and the seamless toggle
        // off, isCheckInAuditEnabled is false. This stays false, so the screen falls back to
        // retrieveTravelDocuments.
        isCheckInAuditToggleOn =
            togglesManager.isFeatureEnabled("zulu_checkin_audit_international") && isCheckInAuditEnabled
        internationalCheckInPassportViewModel.setCheckInAuditToggle(isCheckInAuditToggleOn)

        val appInfo = AppInfo2.appInfo(this)
        val deviceInfo = DeviceInfoProvider.getInstance()
        val requestInfo = RequestInfo.create(appInfo, deviceInfo)
        // The request body is built on both paths but is sent only in the else branch.
        val body = GetTravelDocumentsRequest(
            requestInfo,
            CheckInManager.getInstance().boardingGate
        )

        // The audit path reuses cached travel document responses. It makes no request and
        // registers no uiState observer, so no loader or error dialog comes from it.
        if (isCheckInAuditToggleOn) {
            resourceRequestId = intent?.getStringExtra("check_in_travel_docs_request_resource_id")
            originAirportCode = intent?.getStringExtra("check_in_travel_docs_origin_airport_code")
            val ociResponse = OCIResponse()
            ociResponse.retrieveTravelDocumentResponses = CheckInManager.getInstance().travelDocumentResponses
            internationalCheckInPassportViewModel.setOciResponse(ociResponse)

            // With exactly one checked passenger there is nothing to choose, so the form opens
            // directly.
            if (CheckInValidations.onlyOnePassenger(CheckInManager.getInstance().checkedPassengers).isValid) {
                internationalCheckInPassportViewModel.updateFirstSelectedPassenger()
                showPassportForm()
            }

        } else {
            internationalCheckInPassportViewModel.retrieveTravelDocuments(body)
            populateData()
        }

        // The content is set after either branch, so on the audit path the form activity may
        // already have been started.
        setContent {
            PassengerPassportSelectionView(viewModel = internationalCheckInPassportViewModel)
        }
    }

    /**
     * The observer is registered inside launchWhenResumed, so it only begins receiving states once
     * the activity first reaches resumed. Because the activity is the lifecycle owner, updates
     * stop when it is destroyed.
     */
    private fun populateData() {
        with(lifecycleScope) {
            launchWhenResumed {
                internationalCheckInPassportViewModel.uiState.observe(this@InternationalCheckInPolarisActivity,
                        Observer<UiState> { uiState ->
                            when (uiState) {
                                is Loading -> {
                                    loader(uiState.isLoading)
                                }

                                is OciResponseState -> {
                                    setOCIResponse(uiState.ociResponse)

                                    if (CheckInValidations.onlyOnePassenger(CheckInManager.getInstance().checkedPassengers).isValid) {
                                        internationalCheckInPassportViewModel.updateFirstSelectedPassenger()
                                        showPassportForm()
                                    }
                                }

                                is Error -> {
                                    // A null error falls back to a generic network failure error,
                                    // so a dialog is still built.
                                    val errorResponse = ErrorResponse.createErrorResponse(
                                        uiState.error ?: NetworkError.networkFailureError(),
                                        this@InternationalCheckInPolarisActivity.resources
                                    )

                                    checkInError =
                                        CheckInError(this@InternationalCheckInPolarisActivity, errorResponse, isHasIOException())
                                    handleCheckInErrors()
                                }
                            }
                        })
            }
        }
    }

    private fun setConnectedToInternet(connectedToInternet: Boolean) {
        isConnectedToInternet = connectedToInternet
    }

    /**
     * Request code 5189 is the only code onActivityResult acts on. Passenger resource ids are
     * forwarded only on the audit path.
     */
    override fun showPassportForm() {
        val intent = Intent(this, CheckInPassportActivity::class.java).apply {
            putExtra("check_in_travel_docs_jv_seamless_flag", isJVSeamlessTransaction)
            if (isCheckInAuditToggleOn) {
                putExtra("check_in_travel_docs_origin_airport_code", originAirportCode)
                putExtra("check_in_travel_docs_request_resource_id", resourceRequestId)
                putExtra("check_in_travel_docs_passenger_resource_id", internationalCheckInPassportViewModel.passengerResourceId)
            }
        }
        startActivityForResult(intent, 5189)
    }

    override fun setHasIOException(hasIOException: Boolean) {
        this.isHasIOException = hasIOException
    }

    override fun setOCIResponse(response: BaseResponse) {
        internationalCheckInPassportViewModel.setOciResponse(response as OCIResponse)
    }

    override fun isConnectedToInternet(): Boolean = isConnectedToInternet

    /**
     * Any other request code is ignored. On 5193 the activity passes 5193 up and finishes without
     * handing data to the view model. On 82258 finish() does not stop execution, so the data still
     * reaches the view model afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (CheckInValidations.isNotCode5189(requestCode).isValid) return

        when {
            CheckInValidations.isCode5193(resultCode).isValid -> {
                this.setResult(5193, Intent())
                this.finish()
                return
            }
            CheckInValidations.isCode82258(resultCode).isValid -> {
                this.sendFinishFromBackButtonIntent()
            }
        }
        internationalCheckInPassportViewModel.onActivityResult(data)
    }

    /**
     * Returns 82258 with no extras. doBackPressedFinish uses the same code but adds the completion
     * and back-button flags.
     */
    private fun sendFinishFromBackButtonIntent() {
        setResult(82258)
        finish()
    }

    override fun onBackPressed() {
        doBackPressedFinish()
    }

    internal fun isHasIOException(): Boolean = isHasIOException

    /**
     * Reports completed documents by delegating to goBackToCheckIn, which returns 5188.
     */
    override fun terminateIntlFlowWithCompletedDocs() {
        goBackToCheckIn()
    }

    /**
     * Returns 5201 with an empty intent, so no allPassengersCompleteDocs flag reaches the caller.
     */
    override fun terminateIntlFlowWithOutCompletedDocs() {
        this.setResult(5201, Intent())
        finish()
    }

    override fun goBackToCheckIn() {
        val intent = Intent()
        intent.putExtra("allPassengersCompleteDocs", true)
        setResult(5188, intent)
        finish()
    }

    /**
     * allPassengersCompleteDocs reflects the view model's selection state at the moment back is
     * pressed. It is used both for the system back button and for the error dialog's button.
     */
    private fun doBackPressedFinish() {
        val intent = Intent()
        intent.apply {
            putExtra("allPassengersCompleteDocs", internationalCheckInPassportViewModel.areAllPassengersSelected)
            putExtra("hitBackButtonFromPassportForm", true)
        }
        setResult(82258, intent)
        finish()
    }

    /**
     * When offline, generic resource strings replace the CheckInError text and title. The message
     * actually shown is what gets tracked under "check-in".
     */
    internal fun handleCheckInErrors() {
        val errorMessage =
            if (isConnectedToInternet) checkInError.errorMessage else getString(StringIds.labelNoInternet)
        val errorTitle =
            if (isConnectedToInternet) checkInError.errorTitle else getString(StringIds.alert_title)
        trackingObject?.trackErrorMessage("check-in", errorMessage)
        val errorDialog = createErrorDialog(errorMessage, errorTitle)
        errorDialog.show()
    }

    /**
     * A false value dismisses the progress dialog only if it is showing, so repeated false states
     * are harmless.
     */
    internal fun loader(showProgressBar: Boolean) {
        if (showProgressBar) {
            CustomProgress.show(this, getString(StringResources.checkin_details_v2_progress_text), false)
        } else if (CustomProgress.isShowing()) {
            CustomProgress.dismiss()
        }
    }

    private fun createErrorDialog(
        errorMessage: String,
        errorTitle: String
    ): TitleCaseAlertDialog {
        val dialogBuilder = TitleCaseAlertDialog.Builder(this)
        dialogBuilder.setTitle(errorTitle)
        dialogBuilder.setMessage(errorMessage)
        // Confirming the error leaves the screen the same way as back, returning 82258 with the
        // current selection state.
        dialogBuilder.setPositiveButton(StringResources.ok_got_it) { dialog, _ ->
            DialogHelper.dismissAny(dialog)
            doBackPressedFinish()
        }
        return dialogBuilder.create()
    }
}
