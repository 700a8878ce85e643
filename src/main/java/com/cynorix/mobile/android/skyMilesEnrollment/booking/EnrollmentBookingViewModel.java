/*
 * Derives billing flags from the prefill map: only the exact value "US" under billingCountryCode
 * counts as US billing, so a missing key, null or "us" all read as non-US.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.booking;

import java.util.Map;

public class EnrollmentBookingViewModel {

    private Map<String, String> prefillData;

    public EnrollmentBookingViewModel(Map<String, String> prefillData) {
        this.prefillData = prefillData;
    }

    private boolean isUsBilling() {
        return "US".equals(prefillData.get("billingCountryCode"));
    }

    public String getUsBillingFlag() {
        return String.valueOf(isUsBilling());
    }

    public boolean isNonUsBilling() {
        return !isUsBilling();
    }
}
