/*
 * Backs the phone, contact email and email-confirmation fields of one passenger's form through
 * data binding. The constructor reads whether email is required and pre-fills the fields from the
 * optional phone and email models. validatePassengerContactInfo checks the phone and then the two
 * emails, moving each field's state between 1 and 2, setting error texts and notifying bindings.
 * The flags shouldValidateContactEmail and shouldValidateVerifyEmail carry results from the
 * empty-field checks into the format checks. setContactInfo then writes the trimmed values back
 * into the booking details, for the first passenger only.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.EmailAddressModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.InputValidator;

public class PassengerContactInfoViewModel extends BaseObservable {

    /**
     * Only the passenger at this position has its contact details written back by setContactInfo.
     */
    private static final int PAX_POSTION_FIRST = 0;

    private String contactCountryCode;
    private String contactDeviceType;

    // Field states: 1 means valid, 2 means an error is shown
    private int verifyEmailState;
    private int contactEmailState;
    private int phoneNumberState;

    private boolean emailFocusable;
    private boolean phoneNumberFocusable;

    private String contactEmail;
    private String verifyEmail;
    private String phoneNumber;

    private String emailErrorText;
    private String verifyEmailErrorStringText;


    /**
     * Wrapped once in the constructor so later code tests presence instead of null.
     */
    private Optional<PhoneInfoModel> phoneInfoModel;
    private Optional<EmailAddressModel> emailAddressModel;
    private PopulatePassengerResponseModel populatePassengerResponseModel;
    private int passengerPosition;
    /**
     * Reset to true at the start of each email validation and cleared by the empty-field helpers,
     * so a format error never replaces an empty-field message for the same field.
     */
    private boolean shouldValidateContactEmail = true;
    private boolean shouldValidateVerifyEmail = true;
    private Resources resources;
    /**
     * Read once from the response in the constructor; it chooses between the required and optional
     * empty-field rules and gates the format errors.
     */
    private Boolean isEmailRequired;

    @Bindable
    public String getContactCountryCode() {
        return contactCountryCode;
    }

    @Bindable
    public String getContactDeviceType() {
        return contactDeviceType;
    }

    @Bindable
    public String getContactEmail() {
        return contactEmail;
    }

    @Bindable
    public int getContactEmailState() {
        return contactEmailState;
    }

    @Bindable
    public String getEmailErrorText() {
        return emailErrorText;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public int getPhoneNumberState() {
        return phoneNumberState;
    }

    @Bindable
    public String getVerifyEmail() {
        return verifyEmail;
    }

    @Bindable
    public String getVerifyEmailErrorText() {
        return verifyEmailErrorStringText;
    }

    @Bindable
    public int getVerifyEmailState() {
        return verifyEmailState;
    }

    @Bindable
    public boolean isEmailFocusable() {
        return emailFocusable;
    }

    @Bindable
    public boolean isPhoneNumberFocusable() {
        return phoneNumberFocusable;
    }

    public PassengerContactInfoViewModel(
            PopulatePassengerResponseModel populatePassengerResponseModel, int passengerPosition,
            @Nullable PhoneInfoModel phoneInfoModel, @Nullable EmailAddressModel emailAddressModel,
            Resources resources) {
        this.phoneInfoModel = Optional.fromNullable(phoneInfoModel);
        this.emailAddressModel = Optional.fromNullable(emailAddressModel);
        this.populatePassengerResponseModel = populatePassengerResponseModel;
        this.passengerPosition = passengerPosition;
        this.resources = resources;
        // All states start at 1 and error texts start empty, so no error shows before the first
        // validation.
        phoneNumberState = 1;
        emailErrorText = "";
        verifyEmailErrorStringText = "";
        contactEmailState = 1;
        verifyEmailState = 1;
        isEmailRequired = populatePassengerResponseModel.isEmailRequired();
        // Must run after the models and resources are assigned, because it reads all of them.
        populatePassengerContactInfo();
    }

    private void populatePassengerContactInfo() {
        if (emailAddressModel.isPresent()) {
            setContactEmail(Optional.fromNullable(emailAddressModel.get().getEmailAddress()).or(""));
            // The confirmation is pre-filled with the same stored address, so an existing email
            // passes the match check without retyping.
            setVerifyEmail(Optional.fromNullable(emailAddressModel.get().getEmailAddress()).or(""));
        }

        if (phoneInfoModel.isPresent()) {
            // Area code and number are combined through a format resource, with absent parts as
            // empty strings; this string, or whatever later replaces it, is what setContactInfo
            // stores as the phone number.
            setPhoneNumber(resources.getString(ResourceIds3.phone_number_format, Optional.fromNullable(phoneInfoModel.get()
                    .getAreaCode()).or(""), Optional.fromNullable(phoneInfoModel.get().getPhoneNumber()).or("")));
            setContactDeviceType(Optional.fromNullable(phoneInfoModel.get().getDeviceType()).or(""));
            setContactCountryCode(Optional.fromNullable(phoneInfoModel.get().getCountryCode()).or(""));
        }
    }


    /**
     * These plain setters do not notify bindings, which is why code that changes a shown value,
     * such as clearing the confirmation, calls notifyPropertyChanged itself.
     */
    public void setContactDeviceType(String contactDeviceType) {
        this.contactDeviceType = contactDeviceType;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setContactCountryCode(String contactCountryCode) {
        this.contactCountryCode = contactCountryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private void updateEmailErrorText(String errorText) {
        this.emailErrorText = errorText;
        notifyPropertyChanged(BR.emailErrorText);
    }

    private void updateVerifyEmailErrorText(String errorText) {
        this.verifyEmailErrorStringText = errorText;
        notifyPropertyChanged(BR.verifyEmailErrorText);
    }

    void resetContactInfoFocusable() {
        setEmailFocusable(false);
        setPhoneNumberFocusable(false);
    }

    private void setContactEmailState(int contactEmailState) {
        this.contactEmailState = contactEmailState;
        notifyPropertyChanged(BR.contactEmailState);
    }

    private void setVerifyEmailState(int verifyEmailState) {
        this.verifyEmailState = verifyEmailState;
        notifyPropertyChanged(BR.verifyEmailState);
    }

    private void setPhoneNumberState(int phoneNumberState) {
        this.phoneNumberState = phoneNumberState;
        notifyPropertyChanged(BR.phoneNumberState);
    }

    public void setEmailFocusable(boolean emailFocusable) {
        this.emailFocusable = emailFocusable;
        notifyPropertyChanged(BR.emailFocusable);
    }

    public void setPhoneNumberFocusable(boolean phoneNumberFocusable) {
        this.phoneNumberFocusable = phoneNumberFocusable;
        notifyPropertyChanged(BR.phoneNumberFocusable);
    }

    public void setVerifyEmail(String verifyEmail) {
        this.verifyEmail = verifyEmail;
    }

    private void resetEmailErrorStates() {
        setContactEmailState(1);
        setVerifyEmailState(1);
    }


    private void validateContactEmail() {
        // Clearing both states first drops errors from an earlier pass, so only the checks below
        // decide the outcome.
        resetEmailErrorStates();
        shouldValidateContactEmail = true;
        shouldValidateVerifyEmail = true;
        // Null becomes an empty string and whitespace is trimmed, so a value of only spaces counts
        // as empty.
        String inputContactEmail = StringUtils2.nullToEmpty(contactEmail).trim();
        String inputVerifyEmail = StringUtils2.nullToEmpty(verifyEmail).trim();
        boolean validContactEmail = InputValidator.isValidEmail(inputContactEmail);
        boolean validVerifyEmail = InputValidator.isValidEmail(inputVerifyEmail);

        // Runs before the format checks so that it can clear the flags that suppress them.
        handleEmptyEmailErrors(inputContactEmail, inputVerifyEmail);

        // Format errors are reported only when email is required and the field was not already
        // flagged empty; an invalid contact email also clears the confirmation.
        if (shouldValidateContactEmail && !validContactEmail && isEmailRequired) {
            setVerifyEmail("");
            notifyPropertyChanged(BR.verifyEmail);
            showContactEmailError(ResourceIds3.invalid_contact_email_format);
        }

        if (shouldValidateVerifyEmail && !validVerifyEmail && isEmailRequired) {
            setVerifyEmail("");
            notifyPropertyChanged(BR.verifyEmail);
            showVerifyEmailError(ResourceIds3.invalid_verify_email_format);
        }

        // The match check runs only when both addresses are valid and ignores letter case, so two
        // addresses differing only in case pass and both states are reset to 1.
        if (validContactEmail && validVerifyEmail) {
            if (!inputContactEmail.equalsIgnoreCase(inputVerifyEmail)) {
                showVerifyEmailError(ResourceIds3.passenger_contact_email_not_matching);
                setVerifyEmail("");
                notifyPropertyChanged(BR.verifyEmail);
            } else
                resetEmailErrorStates();
        }
    }

    private void handleEmptyEmailErrors(String inputContactEmail, String inputVerifyEmail) {
        if (isEmailRequired)
            handleEmptyEmailErrorsForRequiredEmail(inputContactEmail, inputVerifyEmail);
        else
            handleEmptyEmailErrorsForOptionalEmail(inputContactEmail, inputVerifyEmail);
    }

    /**
     * When email is optional, two empty fields are accepted; if only one field is filled, the
     * empty one gets the error.
     */
    private void handleEmptyEmailErrorsForOptionalEmail(String inputContactEmail, String inputVerifyEmail) {
        if (!StringUtils2.isNullOrEmpty(inputContactEmail) && StringUtils2.isNullOrEmpty(inputVerifyEmail)) {
            setVerifyEmailEmptyError();
        } else if (StringUtils2.isNullOrEmpty(inputContactEmail) && !StringUtils2.isNullOrEmpty(inputVerifyEmail)) {
            setContactEmailEmptyError();
        }
    }

    /**
     * When email is required, each empty field gets its own error, so both can fail in one pass.
     */
    private void handleEmptyEmailErrorsForRequiredEmail(String inputContactEmail, String inputVerifyEmail) {
        if (StringUtils2.isNullOrEmpty(inputContactEmail))
            setContactEmailEmptyError();
        if (StringUtils2.isNullOrEmpty(inputVerifyEmail))
            setVerifyEmailEmptyError();
    }

    /**
     * Besides the error, the confirmation is cleared and the contact format check is skipped for
     * this pass.
     */
    private void setContactEmailEmptyError() {
        showContactEmailError(ResourceIds3.passenger_emptly_email_field_fill_error);
        setVerifyEmail("");
        notifyPropertyChanged(BR.verifyEmail);
        shouldValidateContactEmail = false;
    }

    /**
     * Only the confirmation format check is skipped; the field's text is left unchanged.
     */
    private void setVerifyEmailEmptyError() {
        showVerifyEmailError(ResourceIds3.passenger_email_fill_error);
        shouldValidateVerifyEmail = false;
    }

    /**
     * Updates and notifies the error text, then marks the field with state 2; showVerifyEmailError
     * does the same for the confirmation.
     */
    private void showContactEmailError(@StringRes int errorTextResourceId) {
        updateEmailErrorText(resources.getString(errorTextResourceId));
        setContactEmailState(2);
    }

    private void showVerifyEmailError(@StringRes int errorTextResourceId) {
        updateVerifyEmailErrorText(resources.getString(errorTextResourceId));
        setVerifyEmailState(2);
    }

    private void validateContactPhoneNumber() {
        if (InputValidator.isValidPhoneNumber(phoneNumber)) {
            setPhoneNumberState(1);
        } else
            setPhoneNumberState(2);
    }

    /**
     * Both checks always run, so every field's error appears in one pass; the result is true only
     * when all three states are 1.
     */
    boolean validatePassengerContactInfo() {
        validateContactPhoneNumber();
        validateContactEmail();
        return phoneNumberState == 1 && contactEmailState == 1 && verifyEmailState == 1;
    }

    public void setContactInfo() {
        // Builds fresh models that replace the booking's phone and email entries; only phone
        // number, country code and contact email are copied, and each must be non-null for trim to
        // succeed.
        if (passengerPosition == PAX_POSTION_FIRST) {
            final PhoneInfoModel phoneInfoModel = new PhoneInfoModel();
            final EmailAddressModel emailAddressModel = new EmailAddressModel();
            phoneInfoModel.setPhoneNumber(getPhoneNumber().trim());
            phoneInfoModel.setCountryCode(getContactCountryCode().trim());
            emailAddressModel.setEmailAddress(getContactEmail().trim());
            populatePassengerResponseModel.getBookingPassengerDetails().setPhoneInfo(phoneInfoModel);
            populatePassengerResponseModel.getBookingPassengerDetails().setEmailAddressModel(emailAddressModel);
        }
    }

}
