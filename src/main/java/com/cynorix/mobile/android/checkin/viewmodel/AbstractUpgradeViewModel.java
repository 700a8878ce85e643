/*
 * Builds the list of upgrade cabin choices shown to the user from at most two flight sources and
 * tracks which one is selected. The constructor fills upgradeItems once, in first-flight then
 * second-flight order, and drops any source that is null or unavailable. selectedIndex is a
 * position in that filtered list, not in the source pair. Getters read the selected item's code,
 * price and name, resolve labels through resourceProvider, and report the passenger count.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.CurrencyUtil;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import app.travel.UpgradeFlightSource;
import app.travel.UpgradeEligibility;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractUpgradeViewModel {

    private final UpgradeFlightSource firstFlight;
    private final UpgradeFlightSource secondFlight;
    /**
     * Filled once by the constructor and holds zero, one or two items, so index 0 is the second
     * flight when the first is unavailable.
     */
    private List<UpgradeClassItem> upgradeItems;
    /**
     * Not range-checked when set. getSelectedItem tolerates an index past the end, but
     * getSelectedItemName and getSelectedItemPrice call get directly and need a valid index.
     */
    private int selectedIndex;
    private List<Passenger> passengers;
    private ResourceHelper resourceProvider;

    public AbstractUpgradeViewModel(UpgradeEligibility sources, List<Passenger> passengers, ResourceHelper resourceProvider, int selectedItem) {
        this.resourceProvider = resourceProvider;
        this.passengers = passengers;

        this.firstFlight = sources.getFirstFlight();
        this.secondFlight = sources.getSecondFlight();
        this.selectedIndex = selectedItem;
        buildUpgradeItems(firstFlight, secondFlight);
    }

    private void buildUpgradeItems(UpgradeFlightSource firstFlight, UpgradeFlightSource secondFlight) {
        this.upgradeItems = new ArrayList<>();
        if (firstFlight != null && firstFlight.isAvailable()) {
            upgradeItems.add(new UpgradeClassItem(firstFlight));
        }
        if (secondFlight != null && secondFlight.isAvailable()) {
            upgradeItems.add(new UpgradeClassItem(secondFlight));
        }
    }

    /**
     * Resolves the item's label resource to display text and compares it exactly, so the expected
     * text must match the localized label, case included.
     */
    private boolean matchesCabin(String expectedCabinText, UpgradeClassItem itemUnderCheck) {
        String itemCabinText = resourceProvider.getString(itemUnderCheck.getLabelResId());
        return itemCabinText.equals(expectedCabinText);
    }

    public String findItemByCabin(final String expectedCabinText) {
        return CollectionUtils2.findFirst(item -> AbstractUpgradeViewModel.this.matchesCabin(expectedCabinText, item), getItems()).getUpgradeClassName();
    }

    public String getSelectedItemName() {
        // An item whose flight code is null yields an empty string here rather than null.
        return getItems().get(selectedIndex).getFlightCodeOrEmpty();
    }

    public String getSelectedItemCode() {
        // CurrencyUtil.getCurrencySymbol receives whatever getSelectedItemName returns for the
        // selected item.
        return CurrencyUtil.getCurrencySymbol(getSelectedItemName());
    }

    private static void appendItemName(StringBuilder resultBuilder, UpgradeClassItem item) {
        // Prefixes every name with a comma so that getItemNames only has to strip the first
        // character.
        resultBuilder.append(String.format("%s%s", ",", item.getUpgradeClassName()));
    }

    public String getItemNames() {
        StringBuilder items = new StringBuilder();
        CollectionUtils2.forEachInList(item -> appendItemName(items, item), getItems());
        // Drops the leading comma: items FIRST and DELTA COMFORT+™ build ",FIRST,DELTA COMFORT+™",
        // which becomes "FIRST,DELTA COMFORT+™". With no items the builder stays empty, and
        // substring(1) then throws StringIndexOutOfBoundsException.
        return items.substring(1);
    }

    public String getPassengerCountText() {
        // A null passenger list counts as zero.
        int passengersSize = passengers != null ? passengers.size() : 0;
        return resourceProvider.getFormattedString(StringResources.passengerCountFormat, passengersSize);
    }

    public int getVisibility() {
        // Visible only when both sources are present and available, which is exactly the case
        // where upgradeItems holds two choices.
        return firstFlight != null && firstFlight.isAvailable() && secondFlight != null && secondFlight.isAvailable() ? View.VISIBLE : View.GONE;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public UpgradeClassItem getSelectedItem() {
        // Returns null when selectedIndex is at or past the end, for example index 1 when only one
        // flight is available.
        return upgradeItems.size() > selectedIndex ? upgradeItems.get(selectedIndex) : null;
    }

    public String getSelectedItemPrice() {
        UpgradeClassItem selectedItem = getItems().get(selectedIndex);
        // Unlike getPassengerCountText, this needs passengers to be non-null; the count goes to
        // formatPrice, which asks the flight for the amount for that many passengers.
        return selectedItem.formatPrice(passengers.size());
    }

    public List<UpgradeClassItem> getItems() {
        return upgradeItems;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
