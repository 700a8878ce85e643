/*
 * Shows the check-in confirmation screen for one booking, using the check-in response held by
 * CheckInManager. onCreate reads the booking extras, builds the presenter and view model,
 * registers two local broadcast receivers and asks the itinerary manager to refresh the booking.
 * Screen content is set only when the GET_PNR broadcast arrives, and that same step fills
 * segmentId. Button callbacks start the boarding pass, seat map and remaining-passenger flows. The
 * seat map path sets a flag so that onStart reloads the itinerary on return, and onDestroy
 * unregisters both receivers and clears CheckInManager unless the destroy is a configuration
 * change.
 */
package com.cynorix.mobile.android.checkin

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.setContent
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import b3.BannerStrings
import com.cynorix.bridge.Launcher
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.isAppStateActive
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.checkin.composables.checkInConfirmationView
import com.cynorix.mobile.android.checkin.viewmodel.CheckInConfirmationViewModel
import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.payment.PaymentModel
import com.cynorix.mobile.android.payment.InAppPaymentDialog
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration
import com.cynorix.mobile.android.mirivik.MiriVikConstants
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl
import com.cynorix.mobile.configurations.Feature
import com.cynorix.mobile.services.bean.BaseResponse
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.trips.helper.TripIdentifier
import com.cynorix.mobile.trips.domain.PnrTripModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import na.BottomNavDestination
import com.cynorix.mobile.android.checkin.CheckInTracker
import vd.ItineraryRepository
import m6.CheckInPassengerListener
import m6.CheckInConfirmationListener
import g6.CheckInConfirmationPresenter
import n6.CheckInViewModelFactory
import logging.Logger2
import f4.ServiceFactory
import r8.ApiService
import bf.FeatureChecker
import c7.PnrRepository
import analytics.AnalyticsTracker
import java.io.IOException

/**
 * Receives button and presenter callbacks through the two listener interfaces it implements; the
 * injected fields below are filled by Hilt during super.onCreate, before onCreate uses them.
 */
@AndroidEntryPoint
class CheckInConfirmationActivity : Hilt_CheckInConfirmationActivity(), CheckInConfirmationListener,
    CheckInPassengerListener {
    /**
     * Set from the intent in onCreate and used as the lookup key for the PNR repository, the
     * itinerary reloads and the extras passed to CheckInPolaris.
     */
    private lateinit var confirmationNumber: String
    private lateinit var originAirportCode: String
    /**
     * Assigned only in the GET_PNR receiver, just before populateUI; the buttons that read it
     * exist only after populateUI has set the content.
     */
    private lateinit var segmentId: String
    private var passengerWithMinimumNameNumber: Passenger? = null
    /**
     * Snapshot taken once in onCreate; it feeds the view model factory and is the first source
     * tried by updatedSegmentId.
     */
    private var checkInResponse: CheckInResponse? = null
    private var trackingObject: CheckInTracker? = null
    private lateinit var checkInConfirmationPresenter: CheckInConfirmationPresenter
    private var zenroTraFlag = false
    /**
     * Makes the confirmation tracking run once per activity instance, even if the GET_PNR
     * broadcast arrives more than once.
     */
    private var isDoTracking = true
    /**
     * Set when the seat map flow is launched and cleared by onStart after it triggers one
     * itinerary reload.
     */
    private var hasLaunchedSeatMap = false
    @Inject
    lateinit var environmentsManager: EnvironmentsManager
    @Inject
    lateinit var sessionManager: UserSessionManager
    @Inject
    lateinit var inAppReviewPrompter: InAppReviewPrompter
    private lateinit var checkInConfirmationViewModel: CheckInConfirmationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.run {
            title = getString(AppResources.check_in_confirmation)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        if (onCreateCrashHackCheckToRemove()) {
            Logger2.warn(TAG, "Model is null, force finish")
            // Without a check-in response there is nothing to show, so close the screen instead of crashing.
            finish()
            return
        }
        // Progress stays visible until the GET_PNR receiver dismisses it.
        showDialog(getString(BannerStrings.loading_loading_info))

        // The boolean extra of this broadcast is copied into zenroTraFlag, which onResume reads.
        val filter = IntentFilter("com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_OCI_BROADCAST")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(zenroTraBroadcastReceiver, filter)

        trackingObject = CheckInTracker(application)
        if (intent != null) {
            // A missing confirmation number or origin code returns from onCreate here, so the
            // presenter, view model and refresh request below are never set up.
            confirmationNumber = intent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber") ?: return
            originAirportCode = intent.getStringExtra("com.cynorix.mobile.android.pnr.originAirportCode") ?: return
            passengerWithMinimumNameNumber =
                intent.getParcelableExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.passengerWithMinimumPassengerNumber")
        }
        checkInResponse = CheckInManager.getInstance().getCheckInResponse()
        // showDialog checks CustomProgress.isProgressShown, so this second call adds nothing while
        // the first progress view is still up.
        showDialog(getString(BannerStrings.loading_loading_info))
        val deltaApplication = applicationContext as DeltaApplication
        val itineraryManager = deltaApplication.itineraryManager

        // The API client uses the V2 request type with appInterceptors and is handed to the
        // presenter for its network calls.
        val apiService = ServiceFactory.create(this, RequestType.V2, appInterceptors)
            .create(ApiService::class.java)
        val source =  CheckInPresenterSource(application)
        checkInConfirmationPresenter = CheckInConfirmationPresenter(this, source,
            ItineraryRepository(
                itineraryManager
            ), resources, apiService
        )

        // The provider is scoped to this activity, so across a configuration change the existing
        // view model is returned and the factory, with its checkInResponse snapshot, is not called
        // again.
        checkInConfirmationViewModel = ViewModelProvider(
            this,
            CheckInViewModelFactory(this, checkInResponse, environmentsManager, sessionManager)
        )[CheckInConfirmationViewModel::class.java]

        // Only the review request happens here; the review flow itself starts in the GET_PNR
        // receiver, and only when the refreshed extra is true.
        inAppReviewPrompter.requestInAppReviewFromUser()

        // The screen is populated once the reloaded PNR is broadcast
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(pnrRefreshBroadcastReceiver, IntentFilter("GET_PNR"))

        // The GET_PNR receiver is registered before this request so that a refresh result
        // broadcast in response can reach it.
        if (!onCreateCrashHackCheckToRemove()) {
            DeltaApplication.getInstance().itineraryManager.refreshPnrAndTrips(
                confirmationNumber,
                TripIdentifier.PNR,
            )
        }


    }

    /**
     * Reads the shared CheckInManager on each call rather than the checkInResponse field, so it
     * reflects a reset done elsewhere.
     */
    private fun onCreateCrashHackCheckToRemove() =
        CheckInManager.getInstance().getCheckInResponse() == null

    override fun onDestroy() {
        Logger2.log(TAG, "Resetting model", 7)
        // Clearing the session holder here, except across a configuration change, means a later
        // onCreate that finds no response closes itself at the null check above.
        if (!isChangingConfigurations) {
            CheckInManager.getInstance().resetInstance()
        }
        // Both receivers registered in onCreate are removed so that later broadcasts do not reach
        // a destroyed instance.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(zenroTraBroadcastReceiver)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(pnrRefreshBroadcastReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // zenroTraFlag is set by the local broadcast; the payment dialog shows on the next
        // resume and the flag is cleared so it appears only once per broadcast.
        if (zenroTraFlag && FeatureChecker().isEnabled(Feature.CHILD_PROXIMITY)) {
            val inAppPaymentDialog =
                InAppPaymentDialog(LayoutInflater.from(this), AlertDialog.Builder(this))
            inAppPaymentDialog.show()
            zenroTraFlag = false
        }
    }

    override fun onStart() {
        super.onStart()
        // True only after viewChangeSeatsButtonClick, so a normal restart skips this reload; the
        // flag is cleared so the reload happens once per seat map launch.
        if (hasLaunchedSeatMap) {
            showDialog(getString(BannerStrings.loading_loading_info))

            val itineraryManager = DeltaApplication.getInstance().itineraryManager
            itineraryManager.loadItinerary(confirmationNumber, TripIdentifier.PNR)
            hasLaunchedSeatMap = false
        }
    }

    override fun viewBoardingPassButtonClick(passenger: Passenger) {
        val itineraryRepository = PnrRepository.getInstance(this)
        // Builds the trip model from the cached PNR for this booking and passes it with the
        // passenger's customer id, origin and current segmentId to the presenter.
        val pnrResponse: GetPNRResponse = itineraryRepository.getPnr(confirmationNumber)

        checkInConfirmationPresenter.openBoardingPass(
            PnrTripModel(pnrResponse), passenger.customerId, originAirportCode,
            segmentId
        )
    }

    override fun viewChangeSeatsButtonClick() {
        // This local value shadows the field; the seat map configuration gets the locator returned
        // by the repository, not the raw confirmation number.
        val confirmationNumber =
            PnrRepository.getInstance(this).getPnrLocator(confirmationNumber)

        // Copies the first passenger's name fields from the view model; when firstPassenger is
        // null the Passenger keeps its default values.
        val localPassenger = Passenger().apply {
            this@CheckInConfirmationActivity.checkInConfirmationViewModel.firstPassenger?.let {
                firstName = it.passengerFirstName
                lastName = it.passengerLastName
                firstNIN = it.passengerFirstNameNum
                lastNIN = it.passengerLastNameNum
            }

        }
        // Set before launching so that onStart reloads the itinerary when the user comes back from
        // the seat map.
        hasLaunchedSeatMap = true
        // The point-of-origin flag set here is set back to false in finish().
        PaymentModel.getInstance().setPointOfOriginCheckIn(true)
        PaymentModel.getInstance().setShouldFinishAffinityToGoToPointOfOrigin(true)
        val defaultPaymentMode = PaymentMode.getDefaultPaymentMode()

        Launcher.launchSeatMapFlow(
            this, SeatMapFlowConfiguration.fromOCI(
                confirmationNumber,
                segmentId,
                localPassenger,
                defaultPaymentMode
            )
        )
    }

    override fun reviewMobileStepsLinkClick() {
        startActivity(Intent(this, MobileCheckInStepsActivity::class.java))
    }

    override fun doneButtonClick() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        ActivityCompat.finishAffinity(this)
    }

    override fun checkInRemainingPassengersButtonClick() {
        // Forwards the same three identifiers to the next check-in screen, then finishes this one
        // so it is not returned to.
        val checkInPolaris = Intent(this, CheckInPolaris::class.java)
        checkInPolaris.apply {
            putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber)
            putExtra("com.cynorix.mobile.android.pnr.originAirportCode", originAirportCode)
            putExtra("com.cynorix.mobile.android.segmentId", segmentId)
        }
        startActivity(checkInPolaris)
        finish()
    }

    override fun cleanUpMemberLevelObjectsWithContext() {
        trackingObject = null
    }

    /**
     * Replaces the content with the Compose confirmation view built from the view model, then
     * removes the progress shown since onCreate.
     */
    private fun populateUI() {
        setContent {
            checkInConfirmationView(checkInConfirmationViewModel)
        }
        dismissDialog()
        if (isDoTracking) {
            // trackingObject can be null here because cleanUpMemberLevelObjectsWithContext clears
            // it.
            if (trackingObject != null) {
                trackingObject!!.trackCheckInConfirmation(
                    checkInConfirmationViewModel.pendingBagTotal,
                    checkInConfirmationViewModel.passengerCount,
                    checkInConfirmationViewModel.departureAirportCode,
                    checkInConfirmationViewModel.estimatedDepartureDateTimeUtc,
                    checkInConfirmationViewModel.departureTimeZone
                )
            }
            if (trackingObject != null) {
                trackingObject!!.sendTrackingData()
            }
            isDoTracking = false
        }
        // State tracking runs on every populateUI call, unlike the confirmation tracking above,
        // which isDoTracking limits to one run.
        AnalyticsTracker.trackState("Check-in Confirmation")
    }

    override fun setOCIResponse(response: BaseResponse) {}
    /**
     * Every explicit finish() call, including the one after launching CheckInPolaris, clears the
     * point-of-origin flag set before the seat map launch.
     */
    override fun finish() {
        super.finish()
        PaymentModel.getInstance().setPointOfOriginCheckIn(false)
    }

    /**
     * Opens the boarding pass destination first and then closes the check-in activities in this
     * task.
     */
    override fun fireViewBoardingPassIntent(customerId: String) {
        viewBoardingPass(customerId)
        ActivityCompat.finishAffinity(this)
    }

    override fun showAlert(title: String, message: String) {
        DialogHelper.showMessageDialog(
            this,
            message,
            title,
            AppResources.alert_button,
            null
        )
    }

    override fun showBoardingPass(
        customerId: String,
        miriVikTripIdentifier: MiriVikTripIdentifierImpl
    ) {
        // Same destination intent as viewBoardingPass plus the trip identifier extra; the task is
        // closed only when togglesManager.isAppStateActive is true.
        val startBoardPassIntent = createMiriVikIntent(customerId)
        startBoardPassIntent.putExtra("com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER", miriVikTripIdentifier)
        startActivity(startBoardPassIntent)
        if (togglesManager.isAppStateActive) {
            ActivityCompat.finishAffinity(this)
        }
    }

    private val zenroTraBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                zenroTraFlag =
                    intent.getBooleanExtra("com.cynorix.mobile.android.CHILD_PROXIMITY", false)
            }
        }

    /**
     * Handles the refresh result: removes the progress view, fixes segmentId, builds the screen
     * and may start the review flow.
     */
    private val pnrRefreshBroadcastReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                dismissDialog()
                // Must come before populateUI, because every action reachable from the screen
                // reads segmentId.
                segmentId = updatedSegmentId
                populateUI()
                if (intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)) {
                    // An IOException from the review flow is logged, and the confirmation screen
                    // stays as it is.
                    try {
                        startInAppReviewFlow()
                    } catch (e: IOException) {
                        Logger2.error(TAG, e)
                    }
                }
            }
        }

    private fun startInAppReviewFlow() {
        inAppReviewPrompter.startInAppFlow()
    }

    /**
     * customerId may be null, in which case the extra is stored as null.
     */
    private fun createMiriVikIntent(customerId: String?): Intent {
        val intent = Intent(this, BottomSheetContainerActivity::class.java)
        intent.putExtra("DESTINATION", BottomNavDestination.MiriVik.route)
        // With FLAG_ACTIVITY_CLEAR_TOP, if the container activity is already in the task, the
        // activities above it are cleared and it receives this intent.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("com.cynorix.mobile.android.PASSENGER_CUSTOMER_ID_EXTRA", customerId)
        return intent
    }

    private fun viewBoardingPass(customerId: String) {
        startActivity(createMiriVikIntent(customerId))
    }

    /**
     * Takes the segment number of the first passenger's first trip segment and falls back to
     * CheckInManager's segment id when any step is null or empty; for example, a response whose
     * first passenger has segments ["2", "3"] gives "2", and an empty passenger list gives the
     * stored id.
     */
    private val updatedSegmentId: String
        get() = checkInResponse?.passengers?.firstOrNull()?.tripSegments?.firstOrNull()?.segmentNum
            ?: CheckInManager.getInstance().getSegmentId()

    /**
     * The shown-check keeps repeated calls from opening a second progress view.
     */
    private fun showDialog(message: String) {
        if (!CustomProgress.isProgressShown()) {
            CustomProgress.showProgress(this, message, false)
        }
    }

    private fun dismissDialog() {
        CustomProgress.dismissProgress()
    }

    companion object {
        private val TAG = CheckInConfirmationActivity::class.java.simpleName
        private const val CHECK_IN_CONFIRMATION_PAGE_TYPE_CODE = "CCP"
    }
}
