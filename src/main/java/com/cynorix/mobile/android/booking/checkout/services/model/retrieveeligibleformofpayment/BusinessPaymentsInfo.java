/*
 * Describes one business-payment entry of the stored forms of payment, filled by Gson from JSON
 * and read through getters; the string getters are marked Nullable because any key may be missing
 * from the response.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import javax.annotation.Nullable;

public class BusinessPaymentsInfo implements ProguardJsonMappable {

    @Expose
    private String companyName;

    /**
     * Read from the JSON key isMandatory, the field's own name; a missing key leaves it false, and
     * the same holds for isDefault.
     */
    @Expose
    private boolean isMandatory;

    @Expose
    private boolean isDefault;

    /**
     * In the shown code this is the only field that OmnitureTrackingBusinessPaymentInfo copies
     * from an entry.
     */
    @Expose
    private String usageType;

    @Expose
    private String displayName;

    @Expose
    private String businessChannelType;

    @Expose
    private String ticketDesignator;

    @Expose
    private String salesPartnerId;

    @Expose
    private String tourCode;

    @Expose
    private String userId;

    @Expose
    private String secureRateId;

    public BusinessPaymentsInfo() {}

    @Nullable
    public String getCompanyName() {
        return companyName;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @Nullable
    public String getUsageType() {
        return usageType;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getBusinessChannelType() {
        return businessChannelType;
    }

    @Nullable
    public String getTicketDesignator() {
        return ticketDesignator;
    }

    @Nullable
    public String getSalesPartnerId() {
        return salesPartnerId;
    }

    @Nullable
    public String getTourCode() {
        return tourCode;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public String getSecureRateId() {
        return secureRateId;
    }
}
