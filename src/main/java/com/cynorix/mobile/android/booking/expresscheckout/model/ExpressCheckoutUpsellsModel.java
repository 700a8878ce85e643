package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * An upsell of the express checkout, either still available or already selected: its cabin
 * description and links (the first one upgrades the cabin), whether it is paid in money ("REVENUE") or miles ("AWARD"), the price difference
 * and the new totals, and, for a mix-and-match trip, the cabin per direction.
 */
public class ExpressCheckoutUpsellsModel implements ProguardJsonMappable {

    @Expose private String upsellType;
    @Expose private boolean upsellAvailable;
    @Expose private boolean hidden;
    @Expose private String description;
    @Expose private String currencyCode;
    @Expose private String currencySymbol;
    @Expose private String priceDifference;
    @Expose private String totalMiles;
    @Expose private String totalFare;
    @Expose private boolean mixAndMatch;
    @Expose private List<ExpressCheckoutSelectedUpsellDetailModel> upsellDetails = new ArrayList<>();
    @Expose private List<Link> links = new ArrayList<>();

    public String getUpsellType() {
        return upsellType;
    }

    public boolean isUpsellAvailable() {
        return upsellAvailable;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getPriceDifference() {
        return priceDifference;
    }

    public String getTotalMiles() {
        return totalMiles;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public boolean isMixAndMatch() {
        return mixAndMatch;
    }

    public List<ExpressCheckoutSelectedUpsellDetailModel> getUpsellDetails() {
        return upsellDetails;
    }

    public List<Link> getLinks() {
        return links;
    }
}
