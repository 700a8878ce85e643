/*
 * Builds the bindable state for a per-passenger baggage selection screen. The constructor matches
 * each passenger to its entry in the bag offer response, wraps each in a BagPassengerViewModel and
 * computes the totals. The child view models call back into onSelectionChanged, which recomputes
 * the fee and count and tells data binding to refresh, so the summary and button text follow every
 * change. The selectedBags map holds earlier choices on the way in and is filled with the current
 * choices when continue is pressed, then handed to the BaggageSelectionListener.
 */
package app.baggage3;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.baggage.BaggageSelectionListener;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.checkin.BagOfferHelper;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo;
import com.cynorix.mobile.services.bean.baggage.model.response.BagPassengerResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferInfo;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import currency.CurrencyFormatter;
import ColorResources.StringIds;

/**
 * Each passenger item calls back into this object when its selection changes, so every total is
 * recomputed in one place.
 */
public class BaggageViewModel extends BaseObservable implements BagPassengerViewModel.BagSelectionListener
{
    private RetrieveBagOfferInfo offerInfo;
    private List<Passenger> passengers;
    private boolean includeBagCount;
    private String confirmationNumber;
    private Resources resources;
    private List<BagPassengerViewModel> passengerBagItems;
    private BaggageSelectionListener listener;
    /**
     * Keyed by passenger number. It holds any earlier selection on entry and is overwritten by
     * collectSelections. A non-null map passed to the constructor is this same map, so the caller
     * sees those writes.
     */
    private Map<String, SelectedBaggageInfo> selectedBags;
    private double totalFee = 0.0;
    private long totalExcessBags = 0;
    /**
     * Only ever set to true, in initPassengers; nothing clears it afterwards.
     */
    private boolean hasExcessBags = false;
    private String summaryName = "";

    public BaggageViewModel(List<Passenger> passengers, RetrieveBagOfferInfo offerInfo, Resources resources, String confirmationNumber, BaggageSelectionListener listener, @Nullable Map<String, SelectedBaggageInfo> selectedBags, boolean includeBagCount)
    {
        this.offerInfo = offerInfo;
        this.resources = resources;
        this.passengers = passengers;
        this.confirmationNumber = confirmationNumber;
        this.listener = listener;
        // A null map is replaced with an empty one, so later lookups and writes need no null
        // checks.
        this.selectedBags = selectedBags != null ? selectedBags : new HashMap<>();
        this.includeBagCount = includeBagCount;
        // Must run last, because it reads offerInfo, resources, selectedBags and includeBagCount,
        // all assigned above.
        initPassengers();
    }

    /**
     * Linear search comparing passenger numbers case-insensitively against
     * BagOfferHelper.passengerKey. Returns null when no response matches, and the caller still
     * builds an item for that passenger.
     */
    private BagPassengerResponse findPassengerResponse(String passengerNumber) {
        for (BagPassengerResponse passenger : offerInfo.getPassengers()) {
            if (passengerNumber.equalsIgnoreCase(BagOfferHelper.passengerKey(passenger))) {
                return passenger;
            }
        }
        return null;
    }

    private void initPassengers() {
        passengerBagItems = new ArrayList<>();
        BagPassengerViewModel item;
        for (Passenger passenger : passengers) {
            BagPassengerResponse response = findPassengerResponse(passenger.getPassengerNumber());
            // Only a passenger with a response and at least one offer can raise the flag. Once
            // true it stays true through the OR-assignment.
            if (response != null && !response.getOffers().isEmpty()) {
                // Any excess-bag count other than "0" counts, so "1", "2" or a non-numeric string
                // all make the excess section visible.
                hasExcessBags |= !"0".equalsIgnoreCase(response.getBaggageStatus().getNumberOfExcessBags());
            }
            // An earlier selection is looked up only when the map has entries; otherwise the item
            // gets null.
            item = new BagPassengerViewModel(response, resources, this, passenger, !selectedBags.isEmpty() ? selectedBags.get(passenger.getPassengerNumber()): null, includeBagCount);
            passengerBagItems.add(item);
            // The first item's currency becomes summaryName, and later items replace it only while
            // it is still empty.
            if (StringUtils2.isEmpty(summaryName)) {
                summaryName = item.getCurrency();
            }
        }
        // Sets the starting totals before the view first binds.
        onSelectionChanged();
    }

    private void saveSelection(BagPassengerViewModel passengerItem) {
        // The third argument is always 0. An existing entry for the same passenger number is
        // replaced.
        selectedBags.put(passengerItem.getPassengerNumber(), new SelectedBaggageInfo(passengerItem.getBagCount(), passengerItem.isBagBlocked(), 0));
    }

    @Override
    public void onSelectionChanged() {
        // Both totals are reset first, because the loop rebuilds them from every item rather than
        // adjusting them.
        totalFee = 0;
        totalExcessBags = 0;
        for (BagPassengerViewModel passenger : passengerBagItems) {
            if (!passenger.isBagBlocked()) {
                totalFee += passenger.getAmount();
                if (includeBagCount) {
                    totalExcessBags += passenger.getMiles();
                }
                if (summaryName == null) {
                    summaryName = passenger.getCurrency();
                }
            }
        }
        // Notifies data binding by numeric property id so the bound getters are read again.
        notifyPropertyChanged(376);
        notifyPropertyChanged(478);
    }

    @Bindable
    public String getSummaryText() {
        // When every item is blocked, a single message replaces the fee text entirely.
        if (CollectionUtils2.allMatch(BagPassengerViewModel::isBagBlocked, passengerBagItems)) {
            return resources.getString(ResourceIds3.all_bags_blocked);
        }
        StringBuilder result = new StringBuilder();
        // The fee is formatted in the currency taken from the first item. The count text is
        // appended only when includeBagCount is set.
        result.append(resources.getString(ResourceIds3.bags_total_fee, CurrencyFormatter.format(summaryName, totalFee)));
        if (includeBagCount) {
            result.append(resources.getString(ResourceIds3.bags_total_miles, CurrencyFormatter.formatMiles(totalExcessBags)));
        }
        return result.toString();
    }

    public String getConfirmationNumber(){
        return confirmationNumber;
    }

    @Bindable
    public int getExcessVisibility() {
        // INVISIBLE hides the view but keeps its layout space, unlike GONE.
        return hasExcessBags ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public String getContinueButtonText() {
        // Any fee above zero picks the fee wording; a total of exactly 0 gives the plain continue
        // label.
        return totalFee > 0 ? resources.getString(ResourceIds3.continue_with_fee): resources.getString(StringIds.continue_label);
    }

    public List<BagPassengerViewModel> getBagItems() {
        return passengerBagItems;
    }

    public String getPassengerCountText() {
        return ListUtils.formatCount(passengers.size());
    }

    @VisibleForTesting
    Map<String, SelectedBaggageInfo> collectSelections() {
        CollectionUtils2.forEachInList(this::saveSelection, passengerBagItems);
        return selectedBags;
    }

    @Override
    public void onSpecialItemClick() {
        listener.onSpecialItemClick();
    }

    public void onContinueClick() {
        // Selections are collected at click time, so the listener receives the state as it is at
        // that moment.
        listener.onContinueClick(collectSelections());
    }

    public void onMilitaryBagTapped() {
        listener.onMilitaryBagClick();
    }

    public void assignPassengers(List<Passenger> militaryPax) {
        // An empty list clears the flag on every item by passing an empty string.
        if (militaryPax.isEmpty()) {
            for (BagPassengerViewModel pax : passengerBagItems) {
                pax.updateMilitaryFlag("");
            }
        } else {
            // Each military passenger's id is passed to every item, in list order.
            for (Passenger passenger : militaryPax) {
                for (BagPassengerViewModel target : passengerBagItems) {
                    target.updateMilitaryFlag(passenger.getId());
                }
            }
        }
        // Totals are recomputed because a flag change can alter what each item charges.
        onSelectionChanged();
    }
}
