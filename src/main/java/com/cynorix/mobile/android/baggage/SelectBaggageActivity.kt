/*
 * Runs the bag selection screen: onCreate reads passengers, confirmation number and bag data from
 * the launching intent, then builds a BaggageInfo model and a BaggageSelectionViewModel, and
 * renders selectBaggageView with Compose. The "bags_offer_info" extra picks the flow: the offer
 * flow uses BaggageOfferInfoModel and seeds earlier selections, while the other flow uses
 * BaggageInfoModel built from a list of bag responses. The activity is passed to the factory as
 * the SelectBaggageCallbacks, so taps on the screen come back here as continue, military bag or
 * special item actions. Continue returns RESULT_OK with the total and passengers; back returns
 * RESULT_CANCELED.
 */
package com.cynorix.mobile.android.baggage

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import app.baggage.BaggageViewModelFactory
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.baggage.composables.selectBaggageView
import com.cynorix.mobile.android.checkin.CheckInTracker
import com.cynorix.mobile.android.checkin.MilitaryBaggageActivity
import com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel
import com.cynorix.mobile.android.checkin.viewmodel.CheckInAdvisoryPresenter
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo
import com.cynorix.mobile.services.bean.baggage.model.response.BaggageInfoModel
import com.cynorix.mobile.services.bean.baggage.model.response.BaggageOfferInfoModel
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferInfo
import com.cynorix.mobile.services.bean.checkin.RetrieveBaggageInfoResponse
import com.cynorix.mobile.services.bean.checkin.RetrievePnrResponse
import com.cynorix.mobile.services.bean.itineraries.Passenger
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import toggles.FeatureFlagChecker

@AndroidEntryPoint
class SelectBaggageActivity: Hilt_SelectBaggageActivity(), SelectBaggageCallbacks {

    @Inject
    lateinit var togglesManager: FeatureFlagChecker

    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Chooses between the international and domestic tracking calls everywhere in this class; it
     * is read from the intent extras and defaults to false.
     */
    private var isInternational: Boolean = false
    private lateinit var checkInOmniture: CheckInTracker
    /**
     * Set from the "bags_offer_info" extra; it picks the model type in onCreate and decides
     * whether onContinuePayClick also returns the selected bag map.
     */
    private var isBaggageOfferInfo = false
    private lateinit var selectBagsViewModel: BaggageSelectionViewModel
    private lateinit var baggageInfo: BaggageInfo
    /**
     * The same list goes to the model and is sent back on continue, where currentBagCounter is
     * summed from these objects for tracking.
     */
    private lateinit var selectedPassengers: List<Passenger>
    private var confirmationNumber = ""
    /**
     * Assigned only in the offer flow, and never null there because a missing or mistyped extra
     * falls back to an empty map.
     */
    private var selectedMacBagsMap: HashMap<String, SelectedBaggageInfo>? = null

    /**
     * Back sends RESULT_CANCELED, so the caller gets no passengers or total from this screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
           if (isInternational) checkInOmniture.trackSelectBagsBackNavigation()
            else checkInOmniture.trackDomSelectBagsBackNavigation()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. A result other than RESULT_OK, or a missing passenger list, leaves the
     * view model unchanged.
     */
    private val militaryBagActivityResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result?.resultCode == RESULT_OK) {
                    val data = result.data
                    data?.let {
                        val passengers = it.getParcelableArrayListExtra<Passenger>("com.cynorix.mobile.android.baggage.selectedPassengers")
                        passengers?.let { passengerList ->
                            selectBagsViewModel.updateMilitaryPassengers(passengerList)
                            selectBagsViewModel.refreshPassengers()
                        }
                    }
                }
            }

    private fun showBagDropAdvisoryDialog(
        retrievePnrResponse: RetrievePnrResponse,
        retrieveBaggageInfoResponses: List<RetrieveBaggageInfoResponse?>
    ) {
        // Used only by the non-offer flow; the offer flow builds its advisory from
        // RetrieveBagOfferInfo instead.
        CheckInAdvisoryPresenter(retrievePnrResponse, retrieveBaggageInfoResponses, null)
            .showBagDropAdvisory(this)
    }

    override fun onContinuePayClick(bagsGrandTotal: Double){
        // Re-entry with checked-in passengers is tracked without bag counts. Otherwise, for
        // example, counters 1 and 2 give numberOfBags "3", and the currency comes from the first
        // passenger, or "" if there are none.
        if(selectBagsViewModel.hasCheckedInPassengers()){
            checkInOmniture.trackReentryBagsContinue(isInternational)
        }else {
            val numberOfBags = selectedPassengers.sumOf { it.currentBagCounter }
            val currency = selectedPassengers.firstOrNull()?.purchaseCurrency.orEmpty()
            checkInOmniture.trackBagsContinue(
                    isInternational, numberOfBags.toString(),
                    bagsGrandTotal.toString(), currency
            )
        }
        val returnIntent = Intent()
        returnIntent.putExtra("com.cynorix.mobile.android.baggage.selectedBagPurchasedExtra", bagsGrandTotal)
        // Copying into an ArrayList puts the passengers in a list type that an Intent extra can
        // hold.
        returnIntent.putExtra(
                "com.cynorix.mobile.android.baggage.selectedPassengers",
                ArrayList(selectedPassengers)
        )
        // Only the offer flow returns the selection map, copied into a HashMap so it can be stored
        // as a Serializable extra.
        if (isBaggageOfferInfo){
            val map = selectBagsViewModel.getCustomerSelectedBags()
            returnIntent.putExtra(
                    "com.cynorix.mobile.android.baggage.selectedBagResult",
                    HashMap(map)
            )
        }
        // setResult must come before finish so the caller receives it.
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.let {
            it.title = getString(ResourceIds3.str_select_bags)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        checkInOmniture = CheckInTracker(application)

        // The miles balance is tracked only when a user session exists.
        if (sessionManager.isUserSessionAvailable()) {
            AnalyticsFacade(application).trackSkyMilesBalance(sessionManager.userSession?.smBalance)
        }

        // All model, view model and content setup happens inside this block, so it depends on the
        // intent being present.
        intent?.let { safeIntent ->

            isBaggageOfferInfo = safeIntent.getBooleanExtra("bags_offer_info", false)
            val showMilesOfferInfo = safeIntent.getBooleanExtra("com.cynorix.mobile.android.baggage.showMilesOfferInfo",false)
            selectedPassengers = safeIntent.getParcelableArrayListExtra<Passenger>(
                    "com.cynorix.mobile.android.baggage.selectedPassengers"
            ) ?: emptyList()
            confirmationNumber = safeIntent.getStringExtra("com.cynorix.mobile.android.pnr.confirmationNumber") ?: ""
            val originAirportCode = safeIntent.getStringExtra("com.cynorix.mobile.android.pnr.originAirportCode") ?: ""

            // Read through the extras Bundle; it yields false when there are no extras or no such
            // key.
            isInternational = intent?.extras?.getBoolean("isInternational", false) ?: false

            if (isBaggageOfferInfo) {
                selectedMacBagsMap =
                    safeIntent.getSerializableExtra("com.cynorix.mobile.android.baggage.selectedBags") as?
                HashMap<String, SelectedBaggageInfo> ?: hashMapOf()

                val retrieveBagOfferInfo = safeIntent.getSerializableExtra("com.cynorix.mobile.android.baggage.bagOfferData") as? RetrieveBagOfferInfo
                val suppressBagDropAdvisory = safeIntent.getBooleanExtra("com.cynorix.mobile.android.baggage.suppressBagDropAdvisory",false)
                // The advisory shows unless suppressed, and only when the offer data extra was
                // present.
                if (!suppressBagDropAdvisory) {
                    retrieveBagOfferInfo?.let {
                        CheckInAdvisoryPresenter(retrieveBagOfferInfo).showBagDropAdvisory(this)
                    }
                }
                // The model may get a null RetrieveBagOfferInfo if the extra was absent or of
                // another type.
                baggageInfo = BaggageOfferInfoModel(selectedPassengers, retrieveBagOfferInfo,showMilesOfferInfo)
            } else {
                // This flow reads the same "bagOfferData" key as a list. filterIsInstance drops
                // elements of any other type, and a missing extra gives an empty list.
                val retrieveBaggageInfoResponses: List<RetrieveBaggageInfoResponse> =
                    (safeIntent.getSerializableExtra(
                        "com.cynorix.mobile.android.baggage.bagOfferData"
                    ) as? ArrayList<*>)?.filterIsInstance<RetrieveBaggageInfoResponse>() ?: emptyList()
                (safeIntent.getSerializableExtra("com.cynorix.mobile.services.bean.checkin.retrievePnrResponse") as? RetrievePnrResponse)
                    ?.let { retrievePnrResponse ->
                        showBagDropAdvisoryDialog(retrievePnrResponse, retrieveBaggageInfoResponses)
                    }
                baggageInfo = BaggageInfoModel(selectedPassengers, retrieveBaggageInfoResponses)
            }

            val baggageViewModeFactory = BaggageViewModelFactory(baggageInfo, confirmationNumber, this,showMilesOfferInfo)
            // ViewModelProvider returns the retained instance after a configuration change, so the
            // factory only matters on first creation.
            selectBagsViewModel = ViewModelProvider(this, baggageViewModeFactory)[BaggageSelectionViewModel::class.java]
            // The map is non-null only in the offer flow, so only that flow seeds selections.
            // A view model retained across a configuration change keeps the user's selections.
            if (lastNonConfigurationInstance == null) {
                selectedMacBagsMap?.let { selectBagsViewModel.setCustomerSelectedBags(it) }
            }

            // A screen view is tracked on every onCreate, including recreation.
            if (isInternational) {
                checkInOmniture.trackIntSelectBags()
            } else {
                checkInOmniture.trackDomSelectBags()
            }
            setContent {
                selectBaggageView(selectBagsViewModel)
            }
        }
        // Added outside the intent block, so back is handled even when setup was skipped.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * MilitaryBaggageActivity gets the filtered passengers under "passengers" and returns them
     * under the selectedPassengers key, which the launcher reads.
     */
    override fun onMilitaryBagClick() {
        if (isInternational) {
            checkInOmniture.trackIntMilitaryBags()
        } else {
            checkInOmniture.trackDomMilitaryBags()
        }

        val milBagIntent = Intent(this@SelectBaggageActivity, MilitaryBaggageActivity::class.java)
        milBagIntent.putExtra("com.cynorix.mobile.android.pnr.confirmationNumber", confirmationNumber)
        val filteredPassengers = selectBagsViewModel.getFilteredPassengers()
        milBagIntent.putParcelableArrayListExtra("passengers", filteredPassengers as ArrayList<Passenger>)

        militaryBagActivityResultLauncher.launch(milBagIntent)
    }

    override fun onSpecialItemClick(){
        if (isInternational) {
            checkInOmniture.trackIntSpecialityItems()
        } else {
            checkInOmniture.trackDomSpecialityItems()
        }
        // Started without extras and with no result expected, so nothing on this screen changes
        // the selection.
        startActivity(Intent(this@SelectBaggageActivity, SpecialItemsActivity::class.java))
    }
}
