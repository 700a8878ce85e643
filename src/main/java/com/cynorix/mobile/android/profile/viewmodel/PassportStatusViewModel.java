package com.cynorix.mobile.android.profile.viewmodel;

import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;

import com.cynorix.mobile.services.bean.passengerinfo.PassportData;

/**
 * The status rows of the profile's passport screen, read from the passport's expiry status: the
 * expiry warning while the passport is expired or about to expire, otherwise the status row.
 */
public class PassportStatusViewModel {

    private final PassportExpiryStatus expiryStatus;

    private PassportStatusViewModel(PassportExpiryStatus expiryStatus) {
        this.expiryStatus = expiryStatus;
    }

    public static PassportStatusViewModel forProfile(PassportData passportData) {
        return new PassportStatusViewModel(PassportExpiryStatus.createFor(passportData));
    }

    /** No passport on file, as after a delete. */
    public static PassportStatusViewModel forProfile() {
        return new PassportStatusViewModel(PassportExpiryStatus.createEmpty());
    }

    public int getWarningVisibility() {
        return expiryStatus.getWarningVisibility();
    }

    public int getStatusVisibility() {
        return expiryStatus.getExpiryVisibility();
    }

    /** The status row's message (resource 0 when the state has none), with the days left as its argument. */
    public StringResource getExpiryMessage() {
        return expiryStatus.getExpiryMessage();
    }
}
