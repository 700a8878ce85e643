/*
 * Holds one passenger's fare, miles, slices and identity as received, and turns them into display
 * strings and a view visibility. Fare values are read from totalFare, which must be present. Miles
 * values come from totalMiles, which may be absent, and then every miles getter yields "".
 */
package com.cynorix.mobile.android.payment.upsell.models;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PassengerModel {
    private List<SliceModel> slices;
    private TotalFareModel totalFare;
    private TotalMilesModel totalMiles;
    private String name;
    private String paxId;
    private String firstNIN;
    private String lastNIN;
    private boolean defaultPassenger;

    public List<SliceModel> getSlices() {
        return slices;
    }

    public TotalFareModel getTotalFare() {
        return totalFare;
    }

    /**
     * Both the subtotal and the fare getters return the same totalFare value.
     */
    public String getFormattedSubtotal() {
        return totalFare.getFare();
    }

    public String getFormattedFare() {
        return totalFare.getFare();
    }

    public String getTotalMiles() {
        return totalMiles == null ? "" : totalMiles.getMiles();
    }

    public String getFormattedMilesSubtotal() {
        return totalMiles == null ? "" : totalMiles.getMiles();
    }

    /**
     * A minus sign is prefixed to the savings text, so "$20.00" becomes "-$20.00".
     */
    public String getFormattedSavings() {
        return String.format("-%s", totalFare.getSavings());
    }

    public String getFormattedMilesSavings() {
        return totalMiles == null ? "" : String.format("-%s", totalMiles.getSavings());
    }

    public String getName() {
        return name;
    }

    public String getPaxId() {
        return paxId;
    }

    public String getFirstNIN() { return firstNIN; }

    public String getLastNIN() { return lastNIN; }

    public boolean isDefaultPassenger() {
        return defaultPassenger;
    }

    public int getSavingsVisibility() {
        // An absent totalMiles counts as having empty miles savings.
        String milesSavings = totalMiles!=null ? totalMiles.getSavings() :"";
        // The savings row is hidden only when both fare savings and miles savings are empty;
        // either one being present shows it.
        return StringUtils.isEmpty(totalFare.getSavings()) && StringUtils2.isEmptyOrNull(milesSavings) ? View.GONE : View.VISIBLE;
    }


}
