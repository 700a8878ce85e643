/*
 * Wraps a BaggageInfo provider for a baggage-selection screen, exposing passengers, next-button
 * state, dialog visibility and a processing flag as LiveData, while most per-passenger queries
 * delegate straight to the provider. Button events go to an optional SelectBaggageCallbacks
 * handler. Reading the next-button text also updates the next-button enabled state.
 * setCustomerSelectedBags must run before getCustomerSelectedBags, since the map is lateinit and
 * reading it earlier throws UninitializedPropertyAccessException.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cynorix.mobile.android.baggage.BaggageInfo
import com.cynorix.mobile.android.baggage.SelectBaggageCallbacks
import com.cynorix.mobile.android.mirivik.models.PassengerType
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo
import com.cynorix.mobile.services.bean.baggage.model.response.BaggageOfferInfoModel
import com.cynorix.mobile.services.bean.itineraries.Passenger

class BaggageSelectionViewModel(
    private val baggageDataProvider: BaggageInfo,
    val confirmationNumber: String,
    private val baggageSelectionHandler: SelectBaggageCallbacks?,
    private val showMilesOfferInfo: Boolean
) : ViewModel() {
    private val passengers = MutableLiveData<List<Passenger>>(baggageDataProvider.passengerList())
    private val passengersLiveData: LiveData<List<Passenger>> = passengers
    /**
     * Only setCustomerSelectedBags assigns this, and it stores a copy of the caller's map;
     * getCustomerSelectedBags then rewrites entries in it.
     */
    private lateinit var customerSelectedBags : HashMap<String, SelectedBaggageInfo>

    private val nextButtonEnabled = MutableLiveData(false)
    private val nextButtonEnabledLiveData: LiveData<Boolean> = nextButtonEnabled

    private val dialogVisible = MutableLiveData(false)
    private val dialogVisibleLiveData: LiveData<Boolean> = dialogVisible

    private val processingFlag = MutableLiveData(false)
    private val processingFlagLiveData: LiveData<Boolean> = processingFlag

    private fun hasMilitaryOrSpecialItem(passenger: Passenger): Boolean {
        return passenger.isHasMilitaryBags || passenger.isSpecialItem
    }

    fun checkedInBagsCount(passenger: Passenger): Int {
        return baggageDataProvider.checkedInBagsCountForPassenger(passenger)
    }

    fun getNextButtonEnabled(): LiveData<Boolean> = nextButtonEnabledLiveData
    fun getDialogVisible(): LiveData<Boolean> = dialogVisibleLiveData
    fun isMilitaryLinkVisible(): Boolean = baggageDataProvider.militaryLinkVisibility()

    fun getNextButtonText(): String {
        // An offer model always enables the button; any other provider enables it only for a
        // positive total, so a total of 0.0 leaves it disabled.
        nextButtonEnabled.value = if(baggageDataProvider is BaggageOfferInfoModel){
            true
        }else{
            baggageDataProvider.bagsGrandTotal() > 0.0
        }

        return baggageDataProvider.buttonNextActionText()
    }

    fun hadPreviousSpecialItem(passenger: Passenger): Boolean {
        return baggageDataProvider.previousSpecialItemStateForPassenger(passenger)
    }

    fun getCustomerSelectedBags(): Map<String, SelectedBaggageInfo> {
        // Each passenger's entry is overwritten by passengerNumber, while keys from the seeded map
        // that match no current passenger stay in the result.
        baggageDataProvider.passengerList().forEach { passenger ->
            customerSelectedBags[passenger.passengerNumber] = SelectedBaggageInfo(
                passenger.currentBagCounter,
                hasMilitaryOrSpecialItem(passenger),
                passenger.pendingAndCheckedInBagCount
            )
        }
        // The internal HashMap itself is returned as a Map, so later calls keep mutating what
        // earlier callers received.
        return customerSelectedBags
    }

    fun getPassengersLiveData(): LiveData<List<Passenger>> {
        return passengersLiveData
    }

    fun hasCheckedInPassengers(): Boolean {
        // When the LiveData holds no value yet, this reports false.
        return passengers.value?.any { it.isCheckedIn } ?: false
    }

    /**
     * This returns null when no handler was supplied, and so does onSpecialItemClicked.
     */
    fun onMilitaryBagClicked(): Unit? {
        return baggageSelectionHandler?.onMilitaryBagClick()
    }

    fun onSpecialItemClicked(): Unit? {
        return baggageSelectionHandler?.onSpecialItemClick()
    }

    fun onContinuePayClicked(){
        val bagsGrandTotal = baggageDataProvider.bagsGrandTotal()
        baggageSelectionHandler?.onContinuePayClick(bagsGrandTotal)
    }

    fun refreshPassengers(){
        // postValue lets this run off the main thread, and observers see the new list on a later
        // main-thread pass.
        passengers.postValue(baggageDataProvider.passengerList())
    }

    fun setCustomerSelectedBags(selectedMacBagsMap : HashMap<String, SelectedBaggageInfo>){
        this.customerSelectedBags = HashMap(selectedMacBagsMap)
    }

    fun updateMilitaryPassengers(militaryPassengers: List<Passenger>) {
        baggageDataProvider.passengerList().forEach { passenger ->
            val id = passenger.id
            // A passenger is flagged exactly when its id matches any id in militaryPassengers, so
            // passengers left out are unflagged; an empty list clears every flag.
            passenger.isHasMilitaryBags = militaryPassengers.map { it.id }.any { it.equals(id) }
        }
        passengers.setValue(listOf()) // Emit an empty list so that observers are notified
    }

    fun changeBagCount(passenger: Passenger, bagCount: Int, pendingAndCheckedInBagCount: Int): String {
        return baggageDataProvider.changeBagCountForPassenger(passenger, bagCount, pendingAndCheckedInBagCount)
    }

    /**
     * Passengers with no infant association are kept, and among associated ones only
     * PASSENGER_WITH_INFANT survives, so other associated entries are dropped.
     */
    fun getFilteredPassengers(): List<Passenger> {
        return baggageDataProvider.passengerList().filter { passenger ->
            val info = passenger.infantAssociationInfo
            info == null || info.passengerType == PassengerType.PASSENGER_WITH_INFANT
        }
    }

    fun isBagDetailsVisible(passenger: Passenger): Boolean {
        // The two provider kinds encode visibility oppositely: an offer model means visible when
        // the value is 0, any other provider when it is positive.
        return if(baggageDataProvider is BaggageOfferInfoModel){
            baggageDataProvider.bagDetailsVisibilityForPassenger(passenger) == 0
        }else{
            baggageDataProvider.bagDetailsVisibilityForPassenger(passenger) > 0
        }
    }

    fun getBaggageDataProvider(): BaggageInfo = baggageDataProvider

    fun getProcessingFlag(): LiveData<Boolean> = processingFlagLiveData

    fun getBagsGrandTotalText(): String {
        return baggageDataProvider.bagsGrandTotalText(showMilesOfferInfo)
    }

    fun getBagsMaxLimit(passenger: Passenger): Int {
        return baggageDataProvider.bagsMaxLimitForPassenger(passenger)
    }

    fun getPendingBagsCount(passenger: Passenger): Int {
        return baggageDataProvider.pendingBagsCountForPassenger(passenger)
    }

    fun getCheckInFreeBagsCountText(passenger: Passenger, context: Context?): String {
        // A null context throws NullPointerException here instead of reaching the provider.
        return baggageDataProvider.checkInFreeBagsCountForPassenger(passenger, context!!)
    }

    fun getPassengerCount() = baggageDataProvider.passengerList().size
}
