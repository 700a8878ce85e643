/*
 * Hosts the trip requirements hub as a Compose screen inside a fragment, passing the requirements
 * response, the form to open and the passenger's names and confirmation number from the fragment
 * arguments to the view model on creation. User actions from the nav host (scan passport, edit
 * passport, pick a file, continue to check-in) start other activities. Every activity launched for
 * a result goes through one shared launcher, so each returning result is sorted by its result code
 * in onCreate. A scanned passport leads on to the passport info form, and the response that form
 * returns either updates the view model or closes the host activity. A picked file is checked for
 * size before the view model takes it for upload.
 */
package com.cynorix.mobile.android.triprequirement

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.checkin.CheckInPassportActivity
import com.cynorix.mobile.android.checkin.CheckInPolaris
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.model.Passenger
import com.cynorix.mobile.android.triprequirement.model.TripRequirement
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import kotlinx.coroutines.flow.Flow
import org.apache.hc.core5.http.ContentType
import unnamed.tripRequirementsHubNavHost

/**
 * appStateViewModel and the RootViewComposable override come from the base class.
 */
class TripRequirementsHubFragment : Hilt_TripRequirementsHubFragment() {

    private val tripRequirementsHubViewModel by viewModels<TripRequirementsHubViewModel>()
    /**
     * One launcher serves the file picker, the passport scanner and the passport info form. It is
     * assigned in onCreate, so none of the navigate methods may run before onCreate.
     */
    private lateinit var resultIntent: ActivityResultLauncher<Intent>
    /**
     * Stored by scanPassportClick before the scanner opens, and read when the scan result comes
     * back, because the scanner result carries no passenger id. It stays empty until the first
     * scan is requested.
     */
    private var selectedPassengerResourceId: String = ""
    /**
     * Set together with selectedPassengerResourceId and forwarded to the passport form after a
     * scan.
     */
    private var isEmergencyContactFilled: Boolean = false

    /**
     * Each parcelable read uses the typed getParcelable on API 33 and newer, and a cast on older
     * versions. A missing or wrongly typed argument becomes null instead of throwing.
     */
    private fun checkAndFetchTripRequirements() {
        val document = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<Document>(FORM_TO_OPEN, Document::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(FORM_TO_OPEN) as? Document
            }
        }
        tripRequirementsHubViewModel.setSelectedDocument(document)

        val requirementsResponse =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(REQUIREMENTS_RESPONSE, RequirementsResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(REQUIREMENTS_RESPONSE) as? RequirementsResponse
                }
            }

        // These are null when the caller did not supply them, and the view model receives them
        // unchanged.
        val cameFromSurname = arguments?.getString(SURNAME)
        val cameFromGivenNames = arguments?.getString(GIVEN_NAMES)
        val cameFromConfirmationNumber = arguments?.getString(CONFIRMATION_NUMBER)

        tripRequirementsHubViewModel.loadTripRequirements(
            requirementsResponse,
            cameFromConfirmationNumber,
            cameFromGivenNames,
            cameFromSurname
        )
    }

    /**
     * Exposes the connectivity status flow. It does not depend on any fragment state.
     */
    fun observe(): Flow<ConnectivityObserver.Status> {
        return NetworkConnectivityObserver.observe()
    }

    /**
     * Navigation happens only inside the onSuccess callback, so check-in opens only after the view
     * model reports success for the emergency contact step.
     */
    private fun checkEmergencyContactNavigateToCheckIn(passengers: List<Passenger>, tripRequirement: TripRequirement) {
        tripRequirementsHubViewModel.submitEmergencyContactIfMissing(
            onSuccess = {
                navigateToCheckIn(passengers, tripRequirement)
            },
            passengers,
            tripRequirement
        )
    }

    /**
     * The result is set before finish so the calling activity receives RESULT_OK with this
     * response, which may be null. The transition is overridden after finish so it applies to the
     * closing animation.
     */
    private fun finishActivity(response: RequirementsResponse?) {
        activity?.run {
            val intent = Intent()
            intent.putExtra(REQUIREMENTS_RESPONSE, response)
            setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
        activity?.overridePendingTransition(
            R.anim.slide_up_enter_forms,
            R.anim.slide_down_exit_forms
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing null clears any top app bar state that another screen left behind.
        appStateViewModel.setTopAppBarState(null)
        // Registration happens in onCreate because the Activity Result API requires the launcher
        // to be registered before the fragment is started.
        resultIntent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    // A RESULT_OK result is treated as a file picker result. If it carries no data
                    // URI, nothing happens.
                    Activity.RESULT_OK -> {
                        // Handle the file selection result
                        result.data?.data?.let { uri ->
                            handleResult(uri)
                        }
                    }
                    // This result code is handled as a completed passport scan.
                    301 -> {
                        // Passport scanned: continue to the passport info form
                        val intent = Intent(activity, CheckInPassportActivity::class.java)
                        // The scanned data is forwarded to the passport form without being read
                        // here.
                        val scannerResult =
                            result.data?.getParcelableExtra<Parcelable>(ScannerActivity.EXTRA_SCANNABLE)
                        intent.putExtra(CheckInPassportActivity.EXTRA_SCANNED_PASSPORT, scannerResult)
                        val requirementsResponse =
                            tripRequirementsHubViewModel.getRequirementsResponse()
                        intent.putExtra(
                            "check_in_travel_docs_request_resource_id",
                            requirementsResponse?.requirementsResourceId
                        )
                        intent.putExtra(
                            "check_in_travel_docs_passenger_resource_id",
                            selectedPassengerResourceId
                        )
                        intent.putExtra(
                            "check_in_emergency_contact_filled",
                            isEmergencyContactFilled
                        )
                        // Launching through the same launcher means the passport form's result
                        // also returns to this callback.
                        resultIntent.launch(intent)
                    }
                    // If the form returns an updated response, the hub refreshes from it. If the
                    // response is missing, the host activity closes with a null response.
                    RESULT_CODE_PASSPORT_INFO -> {
                        result.data?.getParcelableExtra<RequirementsResponse>(
                            PASSPORT_REQUIREMENT_RESPONSE
                        )?.let {
                            tripRequirementsHubViewModel.updateTripRequirements(it)
                        } ?: run {
                            finishActivity(null)
                        }
                    }
                }
            }
        checkAndFetchTripRequirements()
    }

    /**
     * Each rejection below shows an alert and calls resetUploadState, so the screen does not stay
     * in an upload state for a file that was refused.
     */
    private fun handleResult(uri: Uri) {
        // fromSingleUri can return null, for example on platform versions that do not support
        // document URIs.
        val file = DocumentFile.fromSingleUri(requireContext(), uri) ?: run {
            DialogHelper.showAlert(
                context,
                getString(ResourceIds3.error_cannot_upload_file),
                ResourceIds3.info_dialog_title,
                ResourceIds3.ok
            )
            tripRequirementsHubViewModel.resetUploadState()
            return
        }
        val fileLength = file.length()
        // DocumentFile.length also returns 0 when the size is unknown, so such files are rejected
        // the same way as empty ones.
        if (fileLength == 0L) {
            DialogHelper.showAlert(
                context,
                getString(ResourceIds3.a4s_documents_invalid_file),
                ResourceIds3.info_dialog_title,
                ResourceIds3.ok
            )
            tripRequirementsHubViewModel.resetUploadState()
            return
        }

        // The limit is 6 * 1024 * 1024 = 6,291,456 bytes. A file of exactly that size passes, and
        // one byte more is rejected.
        if (fileLength > MAX_FILE_SIZE) {
            DialogHelper.showAlert(
                context,
                getString(ResourceIds3.a4s_documents_file_size_exceeded),
                ResourceIds3.info_dialog_title,
                ResourceIds3.ok
            )
            tripRequirementsHubViewModel.resetUploadState()
            return
        }

        // The name falls back to an empty string when the provider does not report a display name.
        tripRequirementsHubViewModel.selectFileForUpload(
            requireContext(),
            uri,
            file.name ?: ""
        )
    }


    /**
     * The passengers are copied into an ArrayList because putParcelableArrayListExtra requires
     * one. This activity is started with startActivity, so no result comes back to this fragment.
     */
    private fun navigateToCheckIn(passengers: List<Passenger>, tripRequirement: TripRequirement) {
        val intent = Intent(context, CheckInPolaris::class.java).apply {
            putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", tripRequirement.pnr)
            putExtra("com.cynorix.mobile.android.pnr.originAirportCode", tripRequirement.originAirportCode)
            putExtra("com.cynorix.mobile.android.departureTime", tripRequirement.dateOfTravel)
            putExtra("com.cynorix.mobile.android.isFromCheckinHub", true)
            putParcelableArrayListExtra("com.cynorix.mobile.android.selectedHubPassenger", ArrayList(passengers))
        }

        startActivity(intent)
    }

    /**
     * Sends the same three extras as the post-scan path, but takes the passenger values from its
     * parameters instead of the stored fields. The requirements id is null if no response has been
     * loaded.
     */
    private fun navigateToPassportInfo(passengerResourceId: String, emergencyContactFilled: Boolean) {
        val intent = Intent(activity, CheckInPassportActivity::class.java)
        val requirementsResponse = tripRequirementsHubViewModel.getRequirementsResponse()
        intent.putExtra(
            "check_in_travel_docs_request_resource_id",
            requirementsResponse?.requirementsResourceId
        )
        intent.putExtra(
            "check_in_travel_docs_passenger_resource_id",
            passengerResourceId
        )
        intent.putExtra(
            "check_in_emergency_contact_filled",
            emergencyContactFilled
        )
        resultIntent.launch(intent)
    }

    /**
     * The caller must store the passenger resource id before this runs, because the scan result is
     * matched to the passenger through that stored field.
     */
    private fun navigateToScanPassport(passengerName: String) {
        val intent = Intent(activity, ScannerActivity::class.java).apply {
            putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.PASSPORT.extraValue)
            putExtra("ScanActivity.TripRequirement", true)
            putExtra(ScannerActivity.EXTRA_PASSENGER_NAME, passengerName)
        }
        resultIntent.launch(intent)
    }

    /**
     * The type is the wildcard, and EXTRA_MIME_TYPES narrows the choice to PDF, PNG and JPEG. The
     * chosen URI comes back as a RESULT_OK result.
     */
    private fun openFilePicker() {
        // Create an Intent to open the file picker
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*" // Set the type to all file types
            // Optionally, specify specific MIME types you want to allow
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(ContentType.APPLICATION_PDF.mimeType, ContentType.IMAGE_PNG.mimeType, ContentType.IMAGE_JPEG.mimeType))
        }

        // Start the file picker
        resultIntent.launch(intent)
    }

    @Composable
    override fun RootViewComposable() {
        // A new tracker is built from the composition's current context.
        val omniture = TripRequirementsTracker(TrackingContext(LocalContext.current))
        tripRequirementsHubNavHost(
            navController = rememberNavController(),
            viewModel = tripRequirementsHubViewModel,
            scanPassportClick = { passengerName, passengerResourceId, emergencyContactFilled ->
                selectedPassengerResourceId = passengerResourceId
                isEmergencyContactFilled = emergencyContactFilled
                navigateToScanPassport(passengerName)
            },
            editPassportClick = { passengerResourceId, emergencyContactFilled ->
                navigateToPassportInfo(passengerResourceId, emergencyContactFilled)
            },
            formSelectFileClick = {
                openFilePicker()
            },
            checkInClick = checkInClick@{ passengers, tripRequirement ->
                if (tripRequirement == null) return@checkInClick
                // Compares the selected passengers with all passengers on the trip. For example, 3
                // of 3 selected is tracked as continue-all, and 2 of 3 as partial. A null trip
                // requirement returns earlier, with no tracking and no navigation.
                if (passengers.size == tripRequirement.passengers.size) {
                    omniture.trackContinueCheckInAllTap()
                } else {
                    omniture.trackContinueCheckInPartialTap()
                }
                checkEmergencyContactNavigateToCheckIn(passengers, tripRequirement)
            },
            onSelectionChange = { tripRequirement -> tripRequirement?.let { tripRequirementsHubViewModel.trackTripRequirements(it) } }
        )
    }

    companion object {
        const val REQUIREMENTS_RESPONSE = "REQUIREMENTS_RESPONSE"
        const val SURNAME = "SURNAME"
        const val GIVEN_NAMES = "GIVEN_NAMES"
        const val CONFIRMATION_NUMBER = "CONFIRMATION_NUMBER"
        /**
         * The key string differs from the constant's name, so callers must use the constant rather
         * than its name.
         */
        const val FORM_TO_OPEN = "DEFAULT_FORM_TO_OPEN"
        const val PASSPORT_REQUIREMENT_RESPONSE = "PASSPORT_REQUIREMENT_RESPONSE"
        /**
         * The result code that the passport info form returns, routed in the onCreate callback.
         */
        const val RESULT_CODE_PASSPORT_INFO = 8921
        /**
         * Maximum upload size in bytes.
         */
        private const val MAX_FILE_SIZE = 6 * 1024 * 1024 //6MB
    }
}
