/*
 * Declares the navigation callbacks of a check-in flow: moving to the return-date, passport-scan
 * and alert screens, showing advisory alerts, and going back, optionally with a requirements
 * response.
 */
package app.checkin.flow3;

import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse;

public interface CheckInNavigator {
    void navigateToReturnDatePage();
    void navigateToEstaAlert();
    void backFromEstaAlert();
    void navigateToEvusAlert();
    void navigateToVisaAlert();
    void navigateToPassportScan(String url);
    void showAdvisoryAlert(String title, String description, boolean showBackButton);
    void navigateBackToTripRequirement(RequirementsResponse requirementsResponse);
    void navigateBack();
    void finishFromBackButton();
}
