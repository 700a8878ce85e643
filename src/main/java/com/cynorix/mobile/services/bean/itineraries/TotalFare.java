/*
 * Holds a booking's fare amounts as strings. Some fields live here, while the copay and mileage
 * values are delegated to a FareInfo created with each instance. The copay and mileage getters and
 * setters read and write that FareInfo instead of fields of this class, so those values are kept
 * in one place. getBaseFare falls back to totalFare, so callers get a base amount even when only a
 * total was supplied. Only the two currency codes, the total fare and the total tax carry @Expose,
 * which matters when Gson is built to exclude fields without that annotation.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.services.bean.receipts.FareInfo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TotalFare implements Serializable {

    @Expose
    private String baseCurrencyCode;

    private String baseFare;

    @Expose
    private String totalCurrencyCode;

    @Expose
    private String totalFare;

    @Expose
    private String totalTax;

    private String surcharges;

    private String taxDescription;

    /**
     * Created at construction and never replaced in this class, so the delegating copay and
     * mileage accessors need no null check.
     */
    private FareInfo fareInfo = new FareInfo();

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    /**
     * When baseFare is null, the total fare is returned in its place.
     */
    public String getBaseFare() {
        // Example: baseFare null and totalFare "250.00" returns "250.00"; when both are null the
        // result is null.
        return baseFare == null ? totalFare : baseFare;
    }

    public String getCopayCurrencyCode() {
        return fareInfo.getCopayCurrencyCode();
    }

    public String getCopayFare() {
        return fareInfo.getCopayFare();
    }

    public String getCopayMileageEquivalent() {
        return fareInfo.getCopayMileageEquivalent();
    }

    public String getNonCashMilesCount() {
        return fareInfo.getNonCashMilesCount();
    }

    public String getTaxDescription() {
        return taxDescription;
    }

    public String getTotalCurrencyCode() {
        return totalCurrencyCode;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getTotalMileage() {
        return fareInfo.getTotalMileage();
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public void setCopayCurrencyCode(String copayCurrencyCode) {
        fareInfo.setCopayCurrencyCode(copayCurrencyCode);
    }

    public void setCopayFare(String copayFare) {
        fareInfo.setCopayFare(copayFare);
    }

    public void setCopayMileageEquivalent(String copayMileageEquivalent) {
        fareInfo.setCopayMileageEquivalent(copayMileageEquivalent);
    }

    public void setNonCashMilesCount(String nonCashMilesCount) {
        fareInfo.setNonCashMilesCount(nonCashMilesCount);
    }

    public void setSurcharges(String surcharges) {
        this.surcharges = surcharges;
    }

    public void setTaxDescription(String taxDescription) {
        this.taxDescription = taxDescription;
    }

    public void setTotalCurrencyCode(String totalCurrencyCode) {
        this.totalCurrencyCode = totalCurrencyCode;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public void setTotalMileage(String totalMileage) {
        fareInfo.setTotalMileage(totalMileage);
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }
}
