package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A tier level of a loyalty member in one of the airline's programs.
 */
public class TierLevelInfo implements Serializable {
    @Expose
    private String customerProgramCode;
    @Expose
    private String tierLevelCode;
    @Expose
    private String tierLevelDescription;

    public String getCustomerProgramCode() {
        return customerProgramCode;
    }

    public void setCustomerProgramCode(String customerProgramCode) {
        this.customerProgramCode = customerProgramCode;
    }

    public String getTierLevelCode() {
        return tierLevelCode;
    }

    public void setTierLevelCode(String tierLevelCode) {
        this.tierLevelCode = tierLevelCode;
    }

    public String getTierLevelDescription() {
        return tierLevelDescription;
    }

    public void setTierLevelDescription(String tierLevelDescription) {
        this.tierLevelDescription = tierLevelDescription;
    }
}
