/*
 * Holds the search form settings from the defaults response. The presenter collapses the money and
 * miles fare brands into cabin spinners. It passes the passenger defaults to the fare details view
 * and reads the shop type options to pick the money or miles toggle. It stamps the request's cache
 * key onto each dralavik model and hands the whole object to the fare details view when documents
 * exist. Boolean flags and counts that the JSON omits keep their Java defaults of false and 0.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCriteria implements ProguardJsonMappable {
    /**
     * The presenter copies this request's cache key onto every dralavik model, so it must be
     * present whenever passenger documents are returned.
     */
    @Expose
    private SearchCriteriaRequest request;
    /**
     * Passenger-count limits for dralavik are kept as received. A key missing from the JSON leaves
     * the value at 0.
     */
    @Expose
    private int edocMinPaxCount;
    @Expose
    private int edocMaxPaxCount;
    @Expose
    private int edocDefaultPaxCount;
    /**
     * The JSON key is "journeyTypeOptions", so renaming this field does not change the wire
     * format.
     */
    @Expose
    @SerializedName(value = "journeyTypeOptions")
    private List<TripTypeOption> tripTypeOptions;
    /**
     * The presenter searches this list for an entry whose value is "MILES", in any case, and uses
     * its isDefaulted flag as the toggle default.
     */
    @Expose
    private List<TripTypeOption> shopTypeOptions;
    /**
     * These four flags default to false when the key is absent, which leaves the matching feature
     * enabled.
     */
    @Expose
    private boolean disableShowPriceIn;
    @Expose
    private boolean disableMeetingCode;
    @Expose
    private boolean disableBestFaresFor;
    @Expose
    private boolean disableRefundableFares;
    /**
     * The presenter passes this object's pax type list to the fare details view when the criteria
     * are present.
     */
    @Expose
    private PaxDefaults paxDefaults;
    /**
     * Both fare brand lists stay null when the response omits them, and the presenter treats
     * a missing list as empty.
     */
    @Expose
    private List<FareBrandsByMile> fareBrandsByMiles = null;
    @Expose
    private List<FareBrandsByMoney> fareBrandsByMoney = null;

    public SearchCriteriaRequest getRequest() {
        return request;
    }

    public int getEdocMinPaxCount() {
        return edocMinPaxCount;
    }

    public int getEdocMaxPaxCount() {
        return edocMaxPaxCount;
    }

    public int getEdocDefaultPaxCount() {
        return edocDefaultPaxCount;
    }

    public boolean isDisableShowPriceIn() {
        return disableShowPriceIn;
    }

    public boolean isDisableMeetingCode() {
        return disableMeetingCode;
    }

    public boolean isDisableBestFaresFor() {
        return disableBestFaresFor;
    }

    public boolean isDisableRefundableFares() {
        return disableRefundableFares;
    }

    /**
     * May return null; the presenter wraps the result with nullToEmpty before iterating.
     */
    public List<FareBrandsByMile> getFareBrandsByMiles() {
        return fareBrandsByMiles;
    }

    public void setFareBrandsByMiles(List<FareBrandsByMile> fareBrandsByMiles) {
        this.fareBrandsByMiles = fareBrandsByMiles;
    }

    public List<FareBrandsByMoney> getFareBrandsByMoney() {
        return fareBrandsByMoney;
    }

    public void setFareBrandsByMoney(List<FareBrandsByMoney> fareBrandsByMoney) {
        this.fareBrandsByMoney = fareBrandsByMoney;
    }

    public PaxDefaults getPaxDefaults() {
        return paxDefaults;
    }

    public List<TripTypeOption> getTripTypeOptions() {
        return tripTypeOptions;
    }

    public List<TripTypeOption> getShopTypeOptions() {
        return shopTypeOptions;
    }
}
