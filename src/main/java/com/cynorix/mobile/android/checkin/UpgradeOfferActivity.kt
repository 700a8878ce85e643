/*
 * Presents check-in upgrade offers and sends the user either to a seat map or back to check-in.
 * onCreate loads the cached PNR for the intent's confirmation number, then builds a tracker and an
 * AlaCarteUpsellPresenter that receives this activity. It renders UpgradeOfferView from the
 * presenter's fares, adds a back callback and registers a local broadcast receiver. Taps in the
 * view reach the presenter through seatSelectionClicked and continueBtnClicked. A
 * "purchase_confirmation" broadcast ends the screen with result 100 through continueToCheckin, and
 * isInternational chooses between the international and domestic tracking events.
 */
package com.cynorix.mobile.android.checkin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.checkin.callbacks.SeatMapCallbacks
import app.checkin.flow.AlaCarteUpsellPresenter
import app.trips.cache.TripsStore
import com.cynorix.bridge.RhinoService
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.checkin.composables.UpgradeOfferView
import com.cynorix.mobile.android.checkin.viewmodel.UpsellViewModel
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.payment.PaymentModel
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode
import com.cynorix.mobile.android.seatmap.SeatMapChannel
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import com.cynorix.mobile.util.UpgradePromoOmniture
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Activity that shows the Upgrade Offer list to the user and leads to the SeatMap
 */
@AndroidEntryPoint
class UpgradeOfferActivity : Hilt_UpgradeOfferActivity(), SeatMapCallbacks {

    /**
     * Hilt fills this during super.onCreate, so it is set before the presenter is built.
     */
    @Inject
    lateinit var sessionManager: UserSessionManager
    private lateinit var checkInInterceptPresenter: AlaCarteUpsellPresenter
    /**
     * Read from the "isInternational" extra, and false when the intent or extra is missing; it
     * chooses which back, continue and selection events are tracked.
     */
    private var isInternational = false
    /**
     * The presenter and both seat map launches share this PNR.
     */
    private lateinit var pnrResponse: GetPNRResponse
    private lateinit var upgradePromoTracker: UpgradePromoOmniture

    /**
     * A single instance is kept so the object that is registered is the same one that is later
     * unregistered.
     */
    private val receiver: BroadcastReceiver = PurchaseConfirmationReceiver()

    /**
     * Enabled from creation, so it handles every back press: it tracks the route-specific back
     * event and then finishes without setting a result.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isInternational) {
                upgradePromoTracker.trackInternationalBack() // Back International upgrade offer view
            } else {
                upgradePromoTracker.trackDomesticBack() // Back Domestic upgrade offer view
            }
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSupportActionbar()
        // A missing extra gives null, which is passed unchanged to getCachedPnr.
        val intentConfNumber = intent?.getStringExtra("confirmationNumber")
        pnrResponse = TripsStore.create(this).getCachedPnr(intentConfNumber)
        isInternational = intent?.extras?.getBoolean("isInternational", false) ?: false
        val omnitureTracker =
            OmnitureTracker(DeltaApplication.getInstance(), DeviceInfoProvider.getInstance(), AppInfo2.getInstance(applicationContext))
        upgradePromoTracker = UpgradePromoOmniture(application, "upgrade promo", "checkin", TrackingConfig(), omnitureTracker)
        checkInInterceptPresenter = AlaCarteUpsellPresenter(pnrResponse, this, upgradePromoTracker, sessionManager)
        // Has to run after the presenter exists, because it reads the presenter's view model.
        upgradeOfferView()
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        upgradePromoTracker.trackLanded(pnrResponse, isInternational) // Landed Upgrade offer flow
        // The receiver stays registered until its first broadcast arrives or the activity is
        // destroyed while finishing.
        registerConfirmationListener()
    }

    private fun getRhinoService(): RhinoService {
        val application = applicationContext as DeltaApplication
        application.initializeRhino(this)
        return application.getRhino(this)
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean =  false

    private fun setupSupportActionbar() = supportActionBar?.run {
        setTitle(getString(ResourceIds3.upgrade_offers))
        setHomeButtonEnabled(true)
        setDisplayHomeAsUpEnabled(true)
    }

    private fun registerConfirmationListener() {
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(receiver, IntentFilter("purchase_confirmation"))
    }

    /**
     * It is an inner class so it can call continueToCheckin and unregister the activity's receiver
     * field. It unregisters after any delivered intent, so only the first broadcast is handled.
     */
    private inner class PurchaseConfirmationReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            if (intent.action == "purchase_confirmation") continueToCheckin()
            unregisterConfirmationListener()
        }
    }

    private fun unregisterConfirmationListener() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
    }

    /**
     * Also a SeatMapCallbacks method, so besides the receiver, callers holding the callbacks can
     * end the screen with result 100.
     */
    override fun continueToCheckin() {
        setResult(100)
        finish()
    }

    override fun launchSeatMap(seatMapChannel: SeatMapChannel) {
        // Sets the shared PaymentModel flag before launching; onDestroy clears it only when the
        // activity is finishing.
        PaymentModel.getInstance().isPointOfOriginCheckIn = true
        SeatMapLauncher(TripsStore.create(this)).launchSeatMapFlow(this, pnrResponse, seatMapChannel)
    }

    /**
     * Same as the overload above, but it also passes the selected upsell fare and the default
     * payment mode.
     */
    override fun launchSeatMap(
        seatMapChannel: SeatMapChannel,
        upsellModel: AlaCarteUpsellFare
    ) {
        PaymentModel.getInstance().isPointOfOriginCheckIn = true
        SeatMapLauncher(TripsStore.create(this))
            .launchSeatMapFlowForUpsell(
                this,
                pnrResponse,
                seatMapChannel,
                upsellModel,
                PaymentMode.getDefaultPaymentMode()
            )
    }

    private fun upgradeOfferView() {
        // When buildViewModel returns null, setContent is never called and no offer list is shown.
        checkInInterceptPresenter.buildViewModel()?.let {
            val offersList = it.fares
            setContent {
                UpgradeOfferView(offersList, {
                    // This it is the UpsellViewModel supplied by the view, and it shadows the
                    // outer view model.
                    seatSelectionClicked(it)
                },
                    {
                        continueBtnClicked()
                    })
            }
        }
    }

    fun seatSelectionClicked(checkInPromoViewModel: UpsellViewModel) {
        upgradePromoTracker.trackOfferSelected(
            isInternational,
            checkInPromoViewModel.fare.brandIds.brandId[0]
        ) // Upgrade offer item selected event
        checkInInterceptPresenter.onSeatMapSelected(checkInPromoViewModel)
    }

    fun continueBtnClicked() {
        if (isInternational) {
            upgradePromoTracker.trackInternationalContinue() // Continue International upgrade offer view
        } else {
            upgradePromoTracker.trackDomesticContinue() // Continue Domestic upgrade offer view
        }
        // The presenter decides what follows, possibly through this activity's callbacks.
        checkInInterceptPresenter.onContinue()
    }

    override fun onDestroy() {
        // On a destroy caused by a configuration change, the shared flag and the receiver
        // registration are left as they are.
        if (isFinishing) {
            PaymentModel.getInstance().isPointOfOriginCheckIn = false
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(receiver)
            unregisterConfirmationListener()
        }
        super.onDestroy()
    }
}
