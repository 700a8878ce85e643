/*
 * Groups the stored cards, stored addresses and business-payment details that Gson reads from the
 * storedFops object of the response.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexBillingAddress;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class StoredFormOfPayments implements ProguardJsonMappable {

    /**
     * Both lists start empty, so a missing key yields an empty list, and the getters return the
     * lists themselves.
     */
    @Expose
    private List<StoredCard> storedCards = new ArrayList<>();

    @Expose
    @SerializedName("storedAddresses")
    private List<AmexBillingAddress> storedAddresses = new ArrayList<>();

    /**
     * Accepted under either concurAdditionalInfo or businessAdditionalInfo; it has no initial
     * value, so it stays null when neither key is present, which is why its getter is Nullable.
     */
    @Expose
    @SerializedName(value = "concurAdditionalInfo", alternate = "businessAdditionalInfo")
    private Map<String, BusinessPaymentsInfo> businessPaymentsAdditionalInfo;

    public StoredFormOfPayments() {
    }

    public List<StoredCard> getStoredCards() {
        return storedCards;
    }

    public List<AmexBillingAddress> getStoredAddresses() {
        return storedAddresses;
    }

    public @Nullable Map<String, BusinessPaymentsInfo> getBusinessPaymentsAdditionalInfo() {
        return businessPaymentsAdditionalInfo;
    }
}
