/*
 * Handles the wizard's completion payload. showErrors parses the JSON into an EnrollmentResponse
 * and acts only when it carries a membership number: it opens the confirmation screen and, if
 * enabled, MFA registration. Form values come from the user input map through getParam.
 */
package com.cynorix.mobile.android.skyMilesEnrollment;

import com.cynorix.form.builder.model.FormErrorListener;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentResponse;

import java.util.Map;

import json.GsonProvider;
import contract.WizardConfiguration;

/**
 * Callback hooked up with {@link SkyMilesEnrollmentActivity}; once the enrollment response
 * carries a SkyMiles number it shows the confirmation screen and, if enabled, MFA registration.
 */
public class EnrollmentWizardCallback implements FormErrorListener {

    private WizardConfiguration listener;
    /**
     * Must be set before showErrors runs; it is false by default, which skips MFA registration.
     */
    public boolean mfaEnabled = false;

    public EnrollmentWizardCallback(WizardConfiguration listener) {
        this.listener = listener;
    }

    @Override
    public void showErrors(String errorBag, Map<String, String> userInput) {
        EnrollmentResponse response = GsonProvider.getGson().fromJson(errorBag, EnrollmentResponse.class);
        // Without a number the method returns without doing anything.
        if (response.hasSkymilesNumber()) {
            String skymilesNumber = response.getSkymilesNumber();
            // Uses the response's first name if present and falls back to the form's, which may be
            // "".
            String firstName = Optional.fromNullable(response.getFirstName()).or(getFirstName(userInput));
            String partialErrorMessage = response.hasPartialError() ? response.getPartialErrorMessage() : null;
            listener.showCongratulationScreen(skymilesNumber, firstName, getPassword(userInput), partialErrorMessage);
            if (mfaEnabled) {
                listener.showMfaRegistrationForNewUser(skymilesNumber, firstName, getLastName(userInput),
                    getUserName(userInput), getPassword(userInput), getEmailAddress(userInput), getPhoneNumber(userInput));
            }
        }
    }

    private String getFirstName(Map<String, String> userInput) {
        return getParam(userInput, "firstName");
    }

    private String getPhoneNumber(Map<String, String> userInput) {
        // Joins the two parts with no separator, so "1" and "5550100" give "15550100"; a missing
        // part adds "".
        return getParam(userInput, "phoneCountryCode") + getParam(userInput, "phoneNumber");
    }

    private String getEmailAddress(Map<String, String> userInput) {
        return getParam(userInput, "emailAddress");
    }

    private String getLastName(Map<String, String> userInput) {
        return getParam(userInput, "lastName");
    }

    private String getUserName(Map<String, String> userInput) {
        return getParam(userInput, "userName");
    }

    private String getPassword(Map<String, String> userInput) {
        return getParam(userInput, "password");
    }

    private String getParam(Map<String, String> userInput, String name) {
        // Returns "" for a null map or a missing key, but a key mapped to null returns null.
        return userInput != null && userInput.containsKey(name) ? userInput.get(name) : "";
    }

}
