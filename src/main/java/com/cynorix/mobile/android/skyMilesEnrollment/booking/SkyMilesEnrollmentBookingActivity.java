/*
 * Runs the booking-path SkyMiles enrollment wizard and answers the form builder's configuration
 * questions: form name and version, default request parameters, prefill mappings and sample
 * autofill values. onCreate decodes the JSON extra under ENROLLMENT_PARAMS into prefillData and
 * requestData, which the configuration methods and both result screens later read. On success the
 * activity opens either the enrollment confirmation screen or MFA enrollment for the new member,
 * copying form and booking values into intent extras.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.booking;

import android.content.Intent;
import android.os.Bundle;

import com.cynorix.form.builder.WizardActivity;
import com.cynorix.form.builder.model.FormErrorListener;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.authentication.view.MFAEnrollmentActivity;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.ShopBookOmniture;
import com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentConfirmationActivity;
import com.cynorix.mobile.android.skyMilesEnrollment.EnrollmentWizardCallback;

import java.util.Map;

import json.GsonProvider;
import prefill.PrefillMapper;
import contract.WizardConfiguration;
import presenters.BookingPresenter;

public class SkyMilesEnrollmentBookingActivity extends WizardActivity implements WizardConfiguration {

    /**
     * Intent extra key whose JSON value must be an object holding prefillData and requestData
     * objects of string values.
     */
    public static final String ENROLLMENT_PARAMS = "ENROLLMENT_PARAMS";

    private Map<String, String> prefillData;
    private Map<String, String> requestData;
    private EnrollmentBookingViewModel enrollmentBookingViewModel;
    private BookingPresenter presenter;

    public SkyMilesEnrollmentBookingActivity() {
    }

    @Override
    public Map<String, String> getAutoFillData() {
        // Fixed sample values keyed by form control names; nothing here depends on the intent or
        // the prefill data.
        return CollectionUtils2.toMap(
            CollectionUtils2.entry("username", "testuser"),
            CollectionUtils2.entry("password", "<PASSWORD>"),
            CollectionUtils2.entry("phoneType", "H"),
            CollectionUtils2.entry("countryCode", "+1"),
            CollectionUtils2.entry("phoneNumber", "5550100123"),
            CollectionUtils2.entry("emailAddress", "test.user@mail.example"),
            CollectionUtils2.entry("confirmEmailAddress", "test.user@mail.example"),
            CollectionUtils2.entry("question1", "1"),
            CollectionUtils2.entry("answer1", "Sample High School"),
            CollectionUtils2.entry("question2", "9"),
            CollectionUtils2.entry("answer2", "Sample Street")
        );
    }

    @Override
    public Map<String, String> getDefaultRequestParam() {
        // Both entries share the key originalApp, so which value survives, the fixed
        // mobilecheckout or the caller's extra, depends on how CollectionUtils2.toMap handles
        // duplicate keys.
        Map<String, String> baseRequestParams = CollectionUtils2.toMap(
                CollectionUtils2.entry("originalApp", "mobilecheckout"),
                CollectionUtils2.entry("originalApp", getIntent().getStringExtra("originalApp")));
        baseRequestParams.put("consentIndicator", "Y");
        // requestData from the intent is merged in here, so it must already have been set by
        // onCreate.
        return CollectionUtils2.mergeMaps(baseRequestParams, requestData);
    }

    @Override
    public String getFormName() {
        return "ise_booking";
    }

    @Override
    public String getFormVersion() {
        // Version v6 is requested when the mfa_account_recovery toggle is on, otherwise v4.
        return togglesManager.isFeatureEnabled("mfa_account_recovery") ? "v6" : "v4";
    }

    @Override
    public Map<String, FormControlMetaData> getPrefillValueMappings() {
        // The newsAndSpecialOffers control gets the non-US flag and its inverse as text: for
        // billingCountryCode CA that is true and "false", for US it is false and "true".
        FormControlMetaData isNonUsBillingMetaData = new FormControlMetaData(enrollmentBookingViewModel.isNonUsBilling(), enrollmentBookingViewModel.getUsBillingFlag());
        return CollectionUtils2.mergeMaps(
            PrefillMapper.toControlMetaData(prefillData),
            CollectionUtils2.toMap(
                CollectionUtils2.entry("newsAndSpecialOffers", isNonUsBillingMetaData)
            )
        );
    }

    @Override
    public FormErrorListener getWizardCompletionCallback() {
        return new EnrollmentWizardCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Gson parses into a raw Map, so the declared String value types are not checked; a JSON
        // number in either object would arrive as a Double.
        Map<String, Map<String, String>> requestWrapper = GsonProvider.getGson().fromJson(getIntent().getStringExtra(ENROLLMENT_PARAMS), Map.class);

        prefillData = requestWrapper.get("prefillData");
        requestData = requestWrapper.get("requestData");

        enrollmentBookingViewModel = new EnrollmentBookingViewModel(prefillData);

        // The maps and view model are set before super.onCreate, so they are in place if the base
        // wizard setup calls the configuration methods, which dereference them.
        super.onCreate(savedInstanceState);
        presenter = new BookingPresenter(new ShopBookOmniture(getApplication()));
        presenter.start();
    }

    @Override
    public void showCongratulationScreen(String signUpResultCode, String firstName, String signUpResultMessage, String partialErrorMessage) {
        // The sign-up result code is passed as skymilesNumber and the result message as password;
        // names come from prefill and the record locator from requestData.
        Intent skyMilesCongratulationScreen = new Intent(this, EnrollmentConfirmationActivity.class);
        skyMilesCongratulationScreen.putExtra("skymilesNumber", signUpResultCode);
        skyMilesCongratulationScreen.putExtra("firstName", firstName);
        skyMilesCongratulationScreen.putExtra("pnr.firstName", prefillData.get("firstName"));
        skyMilesCongratulationScreen.putExtra("pnr.lastName", prefillData.get("lastName"));
        skyMilesCongratulationScreen.putExtra("recordLocator", requestData.get("recordLocator"));
        skyMilesCongratulationScreen.putExtra("password", signUpResultMessage);
        skyMilesCongratulationScreen.putExtra("milesOffered", prefillData.get("milesOffered"));
        skyMilesCongratulationScreen.putExtra("PARTIAL_ERROR_MESSAGE", partialErrorMessage);
        // 2 marks an enrollment started from booking
        skyMilesCongratulationScreen.putExtra("ENROLLMENT_SOURCE", 2);
        startActivity(skyMilesCongratulationScreen);
    }

    @Override
    public void showMfaRegistrationForNewUser(String signUpResultCode, String firstName, String lastName, String userName,
                                              String password, String emailAddress, String phoneNumber) {

        // Unlike the confirmation path, the password here is the method's own password argument,
        // and IS_EXISTING_USER false marks the member as newly enrolled.
        final Intent intent = new Intent(this, MFAEnrollmentActivity.class);

        intent.putExtra("skymilesNumber", signUpResultCode);
        intent.putExtra("firstName", firstName);
        intent.putExtra("password", password);
        intent.putExtra("lastName", lastName);
        intent.putExtra("userName", userName);
        intent.putExtra("emailAddress", emailAddress);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra(MFAEnrollmentActivity.IS_EXISTING_USER, false);

        startActivity(intent);
    }
}
