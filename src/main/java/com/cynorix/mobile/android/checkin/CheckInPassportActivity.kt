package com.cynorix.mobile.android.checkin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsFacade
import app.checkin.flow.CheckInTravelDocsPresenter
import app.checkin.flow3.CheckInNavigator
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.checkin.composables.CheckInPassportInformationDetailsView
import com.cynorix.mobile.android.checkin.repository.CheckInPassportDataSource
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassportViewModel
import com.cynorix.mobile.android.checkin.viewmodel.EstaAdvisoryViewModel
import com.cynorix.mobile.android.checkin.viewmodel.EvusAdvisoryViewModel
import com.cynorix.mobile.android.checkin.viewmodel.UsEntryAdvisoryBaseViewModel
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.profile.ProfileViewModelProvider
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository
import com.cynorix.mobile.android.profile.presenter.PassportResponseBinder
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel
import com.cynorix.mobile.android.triprequirement.TripRequirementsHubFragment
import com.cynorix.mobile.android.util.ResourceHelper
import omniture.PassportOmniture
import toggles.FeatureFlagChecker
import javax.inject.Inject

/**
 * Passport form of check-in. Opened by the international check-in screen (request 5189) and by
 * the trip requirements hub. It shows the passport details of CheckInManager's current passenger
 * (or the scanned passport the hub passes), and CheckInTravelDocsPresenter submits them:
 * - from the hub: the passport requirement, and the updated requirements go back to the hub;
 * - with the check-in audit extras: the travel documents request of the audit flow;
 * - otherwise: the OCI add-travel-document request.
 * The results it sets are the ones the international check-in screen reads: the docs-complete
 * flag, the back flag with 82258, and 5193 when check-in stops at a US entry advisory.
 */
class CheckInPassportActivity : Hilt_CheckInPassportActivity(), CheckInNavigator {

    @Inject
    lateinit var environmentsManager: ToggleManager

    @Inject
    lateinit var nameFieldValidator: NameValidator

    @Inject
    lateinit var sessionManager: UserSessionManager

    @Inject
    lateinit var togglesManager: FeatureFlagChecker

    private lateinit var presenter: CheckInTravelDocsPresenter
    private lateinit var passportInfoViewModel: PassportInfoViewModel
    private val screenType = mutableStateOf(PassportScreenViewType.EDITABLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("DEPRECATION")
        val scannedPassport = intent.getParcelableExtra<PassportScannable>(EXTRA_SCANNED_PASSPORT)
        val requestResourceId = intent.getStringExtra(EXTRA_REQUEST_RESOURCE_ID)
        val passengerResourceId = intent.getStringExtra(EXTRA_PASSENGER_RESOURCE_ID)
        // Only the trip requirements hub says whether the emergency contact is filled.
        val isFromTripRequirements = intent.hasExtra(EXTRA_EMERGENCY_CONTACT_FILLED)
        val isEmergencyContactFilled = intent.getBooleanExtra(EXTRA_EMERGENCY_CONTACT_FILLED, false)
        // The international screen adds the resource ids only with the check-in audit toggle on.
        val isAuditFlow = !isFromTripRequirements && requestResourceId != null

        val passportViewModel = DefaultPassportViewModel(ResourceHelper(this))
        passportInfoViewModel = PassportInfoViewModel(resources, nameFieldValidator)
        // The form starts from the current passenger's travel document (empty when there is
        // none); binding also gives it the country list that the pickers and a scan read.
        PassportResponseBinder(CountryCodeRepository(this))
            .bindPassportResponse(passportInfoViewModel, PassportResponse.createFromOCIModel() ?: PassportResponse())
        passportInfoViewModel.refreshDisplayDates()
        passportInfoViewModel.setPassportScanningEnabled(ListUtils.isScannerSupported(this))
        scannedPassport?.let { showScannedPassport(it) }

        presenter = CheckInTravelDocsPresenter(
            ProfileViewModelProvider { callback -> callback?.onViewModelFetched(passportInfoViewModel) },
            null,
            this,
            this,
            null,
            AnalyticsFacade(this),
            CountryCodeRepository(this),
            sessionManager,
            PassportOmniture(TrackingContext(this))
        )
        presenter.attachView(passportViewModel, nameFieldValidator, isEmergencyContactFilled)
        presenter.configure(
            CheckInPassportDataSource(togglesManager),
            isAuditFlow,
            ResourceHelper(this),
            requestResourceId,
            passengerResourceId,
            isFromTripRequirements,
            CheckInManager.getInstance().recordLocator
        )

        val isNativeTravelDocsToggleOn = togglesManager.isFeatureEnabled("native_travel_docs")
        setContent {
            CheckInPassportInformationDetailsView(
                passportScreenViewType = screenType.value,
                checkInPassportViewModel = passportViewModel,
                passportInfoViewModel = passportInfoViewModel,
                checkInPassportPresenter = presenter,
                isNativeTravelDocsToggleOn = isNativeTravelDocsToggleOn
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PASSPORT_SCAN) {
            @Suppress("DEPRECATION")
            val scannable = data?.getParcelableExtra<PassportScannable>(ScannerActivity.EXTRA_SCANNABLE)
            if (resultCode == Activity.RESULT_OK && scannable != null) {
                showScannedPassport(scannable)
            }
            return
        }
        presenter.onActivityResult(requestCode, resultCode)
    }

    /** A scanned passport fills the form, which then shows it read-only. */
    private fun showScannedPassport(scannable: PassportScannable) {
        passportInfoViewModel.populateFromScannable(scannable)
        screenType.value = PassportScreenViewType.READ_ONLY_PASSPORT_SCAN
    }

    override fun onBackPressed() {
        finishFromBackButton()
    }

    override fun onDestroy() {
        if (this::presenter.isInitialized) {
            presenter.dispose()
        }
        super.onDestroy()
    }

    override fun navigateToReturnDatePage() {
        startActivityForResult(Intent(this, CheckInAddReturnDateActivity::class.java), REQUEST_RETURN_DATE)
    }

    override fun navigateToEstaAlert() {
        showUsEntryAdvisory(EstaAdvisoryViewModel(ResourceHelper(this)))
    }

    override fun navigateToEvusAlert() {
        showUsEntryAdvisory(EvusAdvisoryViewModel(ResourceHelper(this)))
    }

    /**
     * Check-in cannot go on until the traveler has filed for US entry: the advisory offers the
     * filing site, and either button leaves check-in.
     */
    private fun showUsEntryAdvisory(advisory: UsEntryAdvisoryBaseViewModel) {
        TitleCaseAlertDialog.Builder(this)
            .setTitle(advisory.alertInstructText)
            .setMessage(advisory.alertInstructionText)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                backFromEstaAlert()
            }
            .setNegativeButton(advisory.alertInstructionText.substring(
                advisory.clickableSpanStartIndex.coerceAtLeast(0),
                advisory.clickableSpanEndIndex.coerceIn(0, advisory.alertInstructionText.length)
            )) { dialog, _ ->
                dialog.dismiss()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(advisory.url)))
                backFromEstaAlert()
            }
            .create()
            .show()
    }

    override fun backFromEstaAlert() {
        setResult(RESULT_US_ENTRY_ADVISORY, Intent())
        finish()
    }

    override fun navigateToVisaAlert() {
        val intent = Intent(this, AdvisoryActivity::class.java)
        intent.putExtra(AdvisoryActivity.ADVISORY_TYPE, AdvisoryActivity.REQUIRE_VISA)
        startActivityForResult(intent, REQUEST_VISA_ADVISORY)
    }

    override fun navigateToPassportScan(url: String?) {
        val intent = Intent(this, ScannerActivity::class.java).apply {
            putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.PASSPORT.extraValue)
            putExtra(ScannerActivity.EXTRA_PASSENGER_NAME, url)
        }
        startActivityForResult(intent, REQUEST_PASSPORT_SCAN)
    }

    /**
     * With showBackButton the advisory takes the form's place, as the trip requirement error that
     * asks for it ends this submission; otherwise it opens above the form.
     */
    override fun showAdvisoryAlert(title: String?, description: String?, showBackButton: Boolean) {
        val intent = Intent(this, CheckInAdvisoryActivity::class.java)
        intent.putExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_TITLE", title)
        intent.putExtra("com.cynorix.mobile.android.checkin.CheckInAdvisoryActivity.EXTRAS_CHECKIN_ADVISORY_MESSAGE", description)
        startActivity(intent)
        if (showBackButton) {
            finishFromBackButton()
        }
    }

    override fun navigateBackToTripRequirement(requirementsResponse: RequirementsResponse?) {
        val intent = Intent()
        intent.putExtra(TripRequirementsHubFragment.PASSPORT_REQUIREMENT_RESPONSE, requirementsResponse)
        setResult(TripRequirementsHubFragment.RESULT_CODE_PASSPORT_INFO, intent)
        finish()
    }

    /** The current passenger's documents are done: back to the passenger list. */
    override fun navigateBack() {
        val intent = Intent()
        intent.putExtra("allPassengersCompleteDocs", CheckInManager.getInstance().allDocsCompleted())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finishFromBackButton() {
        val intent = Intent()
        intent.putExtra("allPassengersCompleteDocs", CheckInManager.getInstance().allDocsCompleted())
        intent.putExtra("hitBackButtonFromPassportForm", true)
        setResult(RESULT_BACK, intent)
        finish()
    }

    companion object {
        const val EXTRA_SCANNED_PASSPORT = "scan_passport_info_extra"
        const val EXTRA_REQUEST_RESOURCE_ID = "check_in_travel_docs_request_resource_id"
        const val EXTRA_PASSENGER_RESOURCE_ID = "check_in_travel_docs_passenger_resource_id"
        const val EXTRA_EMERGENCY_CONTACT_FILLED = "check_in_emergency_contact_filled"

        // Request codes CheckInTravelDocsPresenter.onActivityResult routes.
        private const val REQUEST_VISA_ADVISORY = 40215
        private const val REQUEST_RETURN_DATE = 5205
        private const val REQUEST_PASSPORT_SCAN = 5194

        private const val RESULT_BACK = 82258
        private const val RESULT_US_ENTRY_ADVISORY = 5193
    }
}
