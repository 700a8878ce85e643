package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The division of a corporate account a loyalty member books under: the account (its company
 * name) and what the division lets its travelers book. A permission the service leaves out is null.
 */
public class CorporateAccountDivision implements Serializable {
    @Expose
    private CorporateAccount corporateAccount;
    @Expose
    private BookingPermissions corporateAccountDivisionBookingPermissions;

    public CorporateAccount getCorporateAccount() {
        return corporateAccount;
    }

    public BookingPermissions getCorporateAccountDivisionBookingPermissions() {
        return corporateAccountDivisionBookingPermissions;
    }

    /** The corporate account, named by its company. */
    public static class CorporateAccount implements Serializable {
        @Expose
        private String companyName;

        public String getCompanyName() {
            return companyName;
        }
    }

    /** Whether the division's travelers may book several passengers and non-refundable fares. */
    public static class BookingPermissions implements Serializable {
        @Expose
        private Boolean canBookMultiPax;
        @Expose
        private Boolean canBookNonRefundable;

        public Boolean getCanBookMultiPax() {
            return canBookMultiPax;
        }

        public Boolean getCanBookNonRefundable() {
            return canBookNonRefundable;
        }
    }
}
