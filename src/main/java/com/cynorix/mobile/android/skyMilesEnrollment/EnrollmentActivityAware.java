/*
 * Lets a component receive the confirmation activity once it is ready.
 */
package com.cynorix.mobile.android.skyMilesEnrollment;

public interface EnrollmentActivityAware {
    void onActivityReady(EnrollmentConfirmationActivity activity);
}
