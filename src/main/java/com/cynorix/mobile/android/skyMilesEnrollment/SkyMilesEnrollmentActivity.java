/*
 * Configures the enrollment form wizard and passes its result on. The wizard asks this activity
 * for the form name and version, sample autofill values, custom control classes and default
 * request parameters. On completion, EnrollmentWizardCallback calls showCongratulationScreen and
 * showMfaRegistrationForNewUser, which start the next screens with the extras those screens read.
 */
package com.cynorix.mobile.android.skyMilesEnrollment;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.entry;

import android.content.Intent;

import com.cynorix.form.builder.WizardActivity;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.model.FormErrorListener;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import address.form.AddressTypeControl;
import address.form.DynamicAddressControl;
import contract.WizardConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Enrollment form.
 */
public class SkyMilesEnrollmentActivity extends WizardActivity implements WizardConfiguration {

    @Override
    public String getFormName() {
        return "ise_standard";
    }

    @Override
    public String getFormVersion() { return EnrollmentVersionResolver.INSTANCE.resolveVersion(togglesManager);}

    @Override
    public Map<String, String> getAutoFillData() {
        // Fixed sample values keyed by form field name.
        return CollectionUtils2.toMap(
                entry("username", "sampleuser"),
                entry("password", "PASSWORD_PLACEHOLDER"),
                entry("firstName", "Alex"),
                entry("lastName", "Sample"),
                entry("gender", "M"),
                entry("dob", "Jan 1, 1990"),
                entry("phoneType", "H"),
                entry("countryCode", "+1"),
                entry("phoneAreaCode", "555"),
                entry("phoneNumber", "5555550100"),
                entry("emailAddress", "alex.sample@mail.example"),
                entry("confirmEmailAddress", "alex.sample@mail.example"),
                entry("question1", "1"),
                entry("answer1", "Sample Answer One"),
                entry("question2", "9"),
                entry("answer2", "Sample Answer Two")
        );
    }

    @Override
    public Map<String, Class<? extends FormControl>> getCustomControlMappings() {
        // Maps control keys in the form to custom address control classes.
        Map<String, Class<? extends FormControl>> customMapping = new HashMap<>();
        customMapping.put("addressType", AddressTypeControl.class);
        customMapping.put("dynamicAddress", DynamicAddressControl.class);
        return customMapping;
    }

    @Override
    public FormErrorListener getWizardCompletionCallback() {
        // Returns a new callback on each call, with mfaEnabled false unless the caller sets it.
        return new EnrollmentWizardCallback(this);
    }

    @Override
    public void showCongratulationScreen(String skyMilesNumber, String firstName, String password, String amexDetails) {
        Intent intent = new Intent(this, EnrollmentConfirmationActivity.class);
        // These keys must match what EnrollmentConfirmationActivity reads in onCreate and
        // getEnrollmentDetails.
        intent.putExtra("skymilesNumber", skyMilesNumber);
        intent.putExtra("firstName", firstName);
        intent.putExtra("password", password);
        intent.putExtra("ENROLLMENT_SOURCE", 1);
        // Passes on this screen's own navigate-to-login flag, defaulting to false.
        intent.putExtra("com.cynorix.mobile.android.navigate_to_login", getIntent().getBooleanExtra("com.cynorix.mobile.android.navigate_to_login", false));
        startActivity(intent);
    }

    @Override
    public void showMfaRegistrationForNewUser(String skyMilesNumber, String firstName, String lastName,
                                              String userName, String password, String emailAddress, String phoneNumber) {
        Intent intent = new Intent(this, MFAEnrollmentActivity.class);
        intent.putExtra("skymilesNumber", skyMilesNumber);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("userName", userName);
        intent.putExtra("password", password);
        intent.putExtra("emailAddress", emailAddress);
        intent.putExtra("phoneNumber", phoneNumber);
        // Marks the registration as one for a new user.
        intent.putExtra(MFAEnrollmentActivity.IS_EXISTING_USER, false);
        startActivity(intent);
    }

    @Override
    public Map<String, String> getDefaultRequestParam() {
        Map<String, String> defaultParams = CollectionUtils2.toMap(
                entry("originalApp", "mobilestandard"),
                entry("originalApp", getIntent().getStringExtra("originalApp"))
        );
        // Added after the map is built, so consentIndicator is always Y.
        defaultParams.put("consentIndicator", "Y");
        return defaultParams;
    }
}
