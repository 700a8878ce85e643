package com.cynorix.mobile.services.bean.profile;

import com.cynorix.mobile.android.core.domain.profile.model.SalesAffiliationType;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A corporate sales affiliation on the customer's profile (business traveler, BlueBiz, Club
 * Premier): its type, account number, company and whether it may book several passengers.
 */
public class SalesAffiliation implements Serializable {
    @Expose
    private String id;
    @Expose
    private SalesAffiliationType type;
    @Expose
    private String accountNumber;
    @Expose
    private String companyName;
    @Expose
    private Boolean canBookMultiPax;

    public String getId() {
        return id;
    }

    public SalesAffiliationType type() {
        return type;
    }

    public SalesAffiliationType getSalesAffiliationType() {
        return type;
    }

    public String accountNumber() {
        return accountNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Boolean getCanBookMultiPax() {
        return canBookMultiPax;
    }
}
