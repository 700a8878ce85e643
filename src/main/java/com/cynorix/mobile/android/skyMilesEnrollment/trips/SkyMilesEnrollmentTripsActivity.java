/*
 * Configures a form-builder wizard for enrollment, reading booking and passenger details from the
 * launching intent's string extras. The wizard reads the form name, version, default request
 * parameters, prefill values, custom control types and sample autofill data from the overrides
 * here. getWizardCompletionCallback hands this activity to EnrollmentWizardCallback. The two show
 * methods start the follow-on screens, passing the results plus details copied from the original
 * intent.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.trips;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.entry;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import android.content.Intent;

import com.cynorix.form.builder.WizardActivity;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.model.FormErrorListener;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentConfirmationActivity;
import com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentWizardCallback;

import java.util.HashMap;
import java.util.Map;

import contract.WizardConfiguration;

import address.form.AddressTypeControl;
import address.form.DynamicAddressControl;

public class SkyMilesEnrollmentTripsActivity extends WizardActivity implements WizardConfiguration {

    /**
     * Intent extra key for the originating app, sent as the originalApp request parameter.
     */
    public static final String ORIGINAL_APP = "com.cynorix.mobile.android.skyMilesEnrollment.trips.SkyMilesEnrollmentTripsActivity.originalApp";

    /**
     * A missing extra and the value "0" both become "", so "1500" stays "1500" while "0" leaves
     * the prefill empty.
     */
    private String getMilesOffered() {
        String miles = Optional.fromNullable(getStringExtra("milesOffered")).or("");
        return miles.equalsIgnoreCase("0") ? "" : miles;
    }

    /**
     * Reads a string extra from the launching intent, which yields null when the key is absent.
     */
    private String getStringExtra(String intentValue) {
        return getIntent().getStringExtra(intentValue);
    }

    @Override
    public Map<String, String> getAutoFillData() {
        return toMap(
                entry("username", "sampleuser"),
                entry("password", "PASSWORD_PLACEHOLDER"),
                entry("firstName", "Alex"),
                entry("lastName", "Sample"),
                entry("gender", "M"),
                entry("dob", "Jan 1, 1990"),
                entry("phoneType", "H"),
                entry("countryCode", "+1"),
                entry("phoneNumber", "5550100123"),
                entry("emailAddress", "alex.sample@mail.example"),
                entry("confirmEmailAddress", "alex.sample@mail.example"),
                entry("question1", "1"),
                entry("answer1", "SECURITY_ANSWER_1"),
                entry("question2", "9"),
                entry("answer2", "SECURITY_ANSWER_2")
        );
    }

    @Override
    public Map<String, Class<? extends FormControl>> getCustomControlMappings() {
        // Binds two custom control type names to their address control classes; a new HashMap is
        // built on each call.
        Map<String, Class<? extends FormControl>> controlMappings = new HashMap<>();
        controlMappings.put("addressType", AddressTypeControl.class);
        controlMappings.put("dynamicAddress", DynamicAddressControl.class);
        return controlMappings;
    }

    @Override
    public Map<String, String> getDefaultRequestParam() {
        // originalApp is read under the ORIGINAL_APP key while recordLocator uses its plain name;
        // consent is added after the map is built.
        Map<String, String> requestParam = toMap(
                entry("originalApp", getStringExtra(ORIGINAL_APP)), entry("recordLocator", getStringExtra("recordLocator"))
        );
        requestParam.put("consentIndicator", "Y");
        return requestParam;
    }

    @Override
    public String getFormName() {
        return "ise_trips";
    }

    @Override
    public String getFormVersion() {
        // The MFA toggle is checked first, so it wins: both on gives v6, only the enrollment
        // toggle gives v5, neither gives v4.
        if (togglesManager.isFeatureEnabled("mfa_account_recovery")) {
            return "v6";
        }
        return togglesManager.isFeatureEnabled("zulu_skymiles_enrollment") ? "v5" : "v4";
    }

    @Override
    public Map<String, FormControlMetaData> getPrefillValueMappings() {
        // Only milesOffered is normalized; the name, email and phone prefills take the raw extras,
        // which may be null.
        String milesOffered = getMilesOffered();
        return toMap(
                entry("firstName", new FormControlMetaData(getStringExtra("pnr.firstName"))),
                entry("lastName", new FormControlMetaData(getStringExtra("pnr.lastName"))),
                entry("emailAddress", new FormControlMetaData(getStringExtra("passenger.email"))),
                entry("phoneNumber", new FormControlMetaData(getStringExtra("passenger.phone"))),
                entry("milesOffered", new FormControlMetaData(milesOffered))
        );
    }

    @Override
    public FormErrorListener getWizardCompletionCallback() {
        // A new callback wrapping this activity is created each time the wizard asks.
        return new EnrollmentWizardCallback(this);
    }

    @Override
    public void showCongratulationScreen(String skymilesNumber, String firstName, String password, String partialErrorMessage) {
        // Carries the results plus booking details copied from this activity's own intent, so the
        // confirmation screen sees the same record locator and names.
        Intent intent = new Intent(this, EnrollmentConfirmationActivity.class);
        intent.putExtra("skymilesNumber", skymilesNumber);
        intent.putExtra("firstName", firstName);
        intent.putExtra("pnr.firstName", getStringExtra("pnr.firstName"));
        intent.putExtra("pnr.lastName", getStringExtra("pnr.lastName"));
        intent.putExtra("recordLocator", getStringExtra("recordLocator"));
        // The raw extra is forwarded here, so a "0" arrives as "0", unlike the prefill.
        intent.putExtra("milesOffered", getStringExtra("milesOffered"));
        intent.putExtra("PARTIAL_ERROR_MESSAGE", partialErrorMessage);
        intent.putExtra("ENROLLMENT_SOURCE", 3);
        intent.putExtra("password", password);
        startActivity(intent);
    }

    @Override
    public void showMfaRegistrationForNewUser(String skymilesNumber, String firstName, String lastName, String userName, String password, String emailAddress, String phone) {
        // Passes the new account's details to MFA enrollment and marks the user as not existing.
        Intent mfaRegistrationIntent = new Intent(this, MFAEnrollmentActivity.class);
        mfaRegistrationIntent.putExtra("skymilesNumber", skymilesNumber);
        mfaRegistrationIntent.putExtra("firstName", firstName);
        mfaRegistrationIntent.putExtra("password", password);
        mfaRegistrationIntent.putExtra("lastName", lastName);
        mfaRegistrationIntent.putExtra("userName", userName);
        mfaRegistrationIntent.putExtra("emailAddress", emailAddress);
        mfaRegistrationIntent.putExtra("phoneNumber", phone);
        mfaRegistrationIntent.putExtra(MFAEnrollmentActivity.IS_EXISTING_USER, false);
        startActivity(mfaRegistrationIntent);
    }
}
