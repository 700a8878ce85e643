/*
 * Single-method view contract through which a retrieved profile response is handed over to fill
 * the company list.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces;

import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

public interface CompanySpinnerView {
    void populateCompanyList(RetrieveProfileResponse retrieveProfileResponse);
}
