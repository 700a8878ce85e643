/*
 * Wraps one upgrade flight source for display. It maps the source's upgrade class to a fixed
 * display name and a label resource through two static tables. It also derives the flight code,
 * per-passenger price text, price label and leg items from the source. Only the two classes in the
 * tables have names or labels.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.checkin.EUpgradeClass;
import app.travel.UpgradeFlightSource;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class UpgradeClassItem {

    private final UpgradeFlightSource flight;
    private static final Map<EUpgradeClass, String> upgradeClassNames;
    private static final Map<EUpgradeClass, Integer> upgradeClassLabelIds;

    static {
        upgradeClassNames = CollectionUtils2.toMap(
                CollectionUtils2.entry(EUpgradeClass.DELTA_COMFORT_PLUS, "DELTA COMFORT+™"),
                CollectionUtils2.entry(EUpgradeClass.FIRST, "FIRST"));

        upgradeClassLabelIds = CollectionUtils2.toMap(
                CollectionUtils2.entry(EUpgradeClass.DELTA_COMFORT_PLUS, StringResources.comfortPlusLabel),
                CollectionUtils2.entry(EUpgradeClass.FIRST, StringResources.firstClassLabel));
    }

    public UpgradeClassItem(UpgradeFlightSource flight) {
        this.flight = flight;
    }

    @StringRes
    public int getLabelResId() {
        // The Integer from the map is unboxed, so the source's upgrade class must be one of the
        // two mapped keys.
        return upgradeClassLabelIds.get(flight.getUpgradeClass());
    }

    protected String getFlightCodeOrEmpty() {
        String flightCode = flight.getFlightCode();
        return flightCode == null ? "" : flightCode;
    }

    public List<UpgradeFlightItem> getFlights() {
        return CollectionUtils2.mapList(UpgradeFlightItem::new, flight.getFlights());
    }

    public String getUpgradeClassName() {
        return upgradeClassNames.get(flight.getUpgradeClass());
    }

    protected String formatPrice(int passengerCount) {
        Double amount = flight.getAmountFor(passengerCount);
        // Always shows two decimals: 125.5 becomes "125.50" and 3 becomes "3.00".
        return new DecimalFormat("0.00").format(amount);
    }

    public String getPriceLabel() {
        Double miles = flight.getAmount();
        // The flight code is used twice: it is passed with the amount to ListUtils.formatAmount,
        // then appended after a space.
        return String.format("%s %s", ListUtils.formatAmount(getFlightCodeOrEmpty(), miles), getFlightCodeOrEmpty());
    }

    public UpgradeFlightSource getFlight() {
        return flight;
    }
}
