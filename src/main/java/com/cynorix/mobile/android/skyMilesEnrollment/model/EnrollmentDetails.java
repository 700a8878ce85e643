package com.cynorix.mobile.android.skyMilesEnrollment.model;

import android.text.TextUtils;

/**
 * What the enrollment confirmation shows and continues with: the new member's first name and SkyMiles number,
 * the miles offered for the booking enrolled from, and a partial-error message when part of the enrollment failed.
 */
public class EnrollmentDetails {
    private static final String ZERO_VALUE = "0";

    private String firstName;
    private String skymilesNumber;
    private String milesOffered;
    private String partialErrorMessage;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSkymilesNumber() {
        return skymilesNumber;
    }

    public void setSkymilesNumber(String skymilesNumber) {
        this.skymilesNumber = skymilesNumber;
    }

    public String getMilesOffered() {
        return milesOffered;
    }

    public void setMilesOffered(String milesOffered) {
        this.milesOffered = milesOffered;
    }

    public String getPartialErrorMessage() {
        return partialErrorMessage;
    }

    public void setPartialErrorMessage(String partialErrorMessage) {
        this.partialErrorMessage = partialErrorMessage;
    }

    public boolean hasPartialError() {
        return partialErrorMessage != null;
    }

    /** The booking enrolled from earns miles (some are offered and not "0"). */
    public boolean isEligible() {
        return !TextUtils.isEmpty(milesOffered) && !ZERO_VALUE.equals(milesOffered);
    }
}
