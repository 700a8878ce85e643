/*
 * Holds the contact phone and email fields of a reshop form for data binding, prefills them from
 * the passenger info of an optional profile, and validates them on demand. isContactInfoValid is
 * the entry point. It clears the focus flags, checks the phone number, then checks the email pair,
 * and reports success only when all three state fields hold 1. An error sets the matching state to
 * 2, loads a message from the Resources given to the constructor, and raises a focus flag so the
 * view can move focus to the field that failed. The setters the view calls store raw input without
 * checking it.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.itinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopPaxSeatInfo;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopProfileModel;
import com.cynorix.mobile.android.util.InputValidator;

public class ReShopContactInfoViewModel extends BaseObservable {
    private static final String COUNTRY_CODE_SEPARATOR = "-";

    private static final int PHONE_NUMBER_PARTS = 2;
    private final boolean showContactInfo;
    private String contactCountryCode;
    private String phoneNumber;
    private String contactEmail;
    private String verifyEmail;
    private String emailErrorText;
    private String verifyEmailErrorStringText;
    private String contactDeviceType;
    /**
     * State fields start at 1, the value the ...StateValid checks accept, so a form that has not
     * been validated yet counts as valid. Validation writes 2 on error.
     */
    private int phoneNumberState = 1;
    private int contactEmailState = 1;
    private int verifyEmailState = 1;
    private final Resources resources;

    private boolean phoneNumberFocusable;
    private boolean emailFocusable;

    /**
     * profileModel may be null; it is wrapped so that prefill is skipped when it is absent. The
     * error texts start empty rather than null, so bound views have a string before any validation
     * runs.
     */
    public ReShopContactInfoViewModel(boolean showContactInfo, @NonNull Resources resources, @Nullable ReshopProfileModel profileModel) {
        this.showContactInfo = showContactInfo;
        this.resources = resources;
        emailErrorText = "";
        verifyEmailErrorStringText = "";
        populateExistingContactInfo(Optional.fromNullable(profileModel));
    }

    @Bindable
    public int getContactInfoVisibility() {
        return showContactInfo? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getContactEmail() {
        return contactEmail;
    }

    /**
     * Plain setters like this one store input without notifying observers, so bound views refresh
     * only after a validation run or an explicit notify.
     */
    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setVerifyEmail(String verifyEmail) {
        this.verifyEmail = verifyEmail;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Bindable
    public String getContactCountryCode() {
        return contactCountryCode;
    }

    public void setContactCountryCode(String contactCountryCode) {
        this.contactCountryCode = contactCountryCode;
        notifyPropertyChanged(160);
    }

    @Bindable
    public String getContactDeviceType() {
        return contactDeviceType;
    }

    public void setContactDeviceType(String deviceType) {
        this.contactDeviceType = deviceType;
        notifyPropertyChanged(161);
    }

    @Bindable
    public String getEmailErrorText() {
        return emailErrorText;
    }

    @Bindable
    public int getContactEmailState() {
        return contactEmailState;
    }

    private void setContactEmailState(int contactEmailState) {
        this.contactEmailState = contactEmailState;
        notifyPropertyChanged(163);
    }

    @Bindable
    public boolean isEmailFocusable() {
        return emailFocusable;
    }

    private void setEmailFocusable(boolean emailFocusable) {
        this.emailFocusable = emailFocusable;
        notifyPropertyChanged(256);
    }

    private void updateEmailErrorText(String emailInvalidText) {
        this.emailErrorText = emailInvalidText;
        notifyPropertyChanged(255);
    }

    @Bindable
    public String getVerifyEmail() {
        return verifyEmail;
    }

    @Bindable
    public int getVerifyEmailState() {
        return verifyEmailState;
    }

    @Bindable
    public String getVerifyEmailErrorText() {
        return verifyEmailErrorStringText;
    }

    private void updateVerifyEmailErrorText(String verifyEmailErrorText) {
        this.verifyEmailErrorStringText = verifyEmailErrorText;
        notifyPropertyChanged(723);
    }

    @Bindable
    public int getPhoneNumberState() {
        return phoneNumberState;
    }

    private void setPhoneNumberState(int phoneNumberState) {
        this.phoneNumberState = phoneNumberState;
        notifyPropertyChanged(543);
    }

    @Bindable
    public boolean isPhoneNumberFocusable() {
        return phoneNumberFocusable;
    }

    private void setPhoneNumberFocusable(boolean phoneNumberFocusable){
        this.phoneNumberFocusable = phoneNumberFocusable;
        notifyPropertyChanged(542);
    }

    private void setVerifyEmailState(int verifyEmailState) {
        this.verifyEmailState = verifyEmailState;
        notifyPropertyChanged(724);
    }

    /**
     * Both email fields get the same address, so an untouched form passes the match check. The
     * phone number is split on the separator only when that yields exactly two parts: "1-5551234"
     * gives country code "1" and number "5551234", while "1-555-1234" gives three parts and leaves
     * both fields unset.
     */
    private void populateExistingContactInfo(Optional<ReshopProfileModel> profileModel) {
        if (profileModel.isPresent() && profileModel.get().getPassengerInfo() != null) {
            ReshopPaxSeatInfo paxSeatInfo = profileModel.get().getPassengerInfo();
            contactEmail = paxSeatInfo.getEmailAddress();
            verifyEmail = paxSeatInfo.getEmailAddress();

            // This local shadows the phoneNumber field, and nullToEmpty keeps contains and split
            // from receiving null.
            String phoneNumber = StringUtils2.nullToEmpty(paxSeatInfo.getPhoneNumber());
            if (phoneNumber.contains(COUNTRY_CODE_SEPARATOR)) {
                String[] contactNumber = phoneNumber.split(COUNTRY_CODE_SEPARATOR);
                if (contactNumber.length == PHONE_NUMBER_PARTS) {
                    setContactCountryCode(contactNumber[0]);
                    setPhoneNumber(contactNumber[1]);
                }
            }
        }
    }

    /**
     * Clears both phone fields, but only the country code change notifies observers.
     */
    public void resetPhoneInfo() {
        setPhoneNumber(null);
        setContactCountryCode(null);
    }

    public boolean isContactInfoValid() {
        // Focus flags are cleared first so that only the fields failing this run end up focusable.
        resetFocusable();
        validateContactPhoneNumber();
        validateContactEmail();
        return isPhoneNumberStateValid() && isContactEmailStateValid() && isVerifyEmailStateValid();
    }

    private void validateContactEmail() {
        // States are reset at the start so errors from an earlier run do not linger; each check
        // below can only raise errors.
        resetEmailErrorStates();
        final String contactEmailAddress = StringUtils2.nullToEmpty(contactEmail);
        final String verifiedEmailAddress = StringUtils2.nullToEmpty(verifyEmail);

        // Validity and emptiness are computed once from the values at entry, so clearing
        // verifyEmail in the branches below does not change which later branches run.
        boolean isContactEmailValid = isValidEmailAddress(StringUtils2.nullToEmpty(contactEmail));
        boolean isVerifyEmailValid = isValidEmailAddress(StringUtils2.nullToEmpty(verifyEmail));
        boolean isContactEmpty = isEmailAddressEmpty(contactEmailAddress);
        boolean isVerifyEmpty = isEmailAddressEmpty(verifiedEmailAddress);

        // For an empty contact email, show the required error and blank the confirmation field so
        // the user retypes it.
        if (isContactEmpty) {
            showContactEmailError(ResourceIds3.contact_email_required_error);
            setVerifyEmail("");
            notifyPropertyChanged(722);
        }
        if (isVerifyEmpty) {
            showVerifyEmailError(ResourceIds3.verify_email_required_error);
        }

        // A contact address that is present but malformed also blanks the confirmation field. The
        // verify state is not marked here, so the form fails through contactEmailState alone.
        if (!isContactEmpty && !isContactEmailValid) {
            setVerifyEmail("");
            notifyPropertyChanged(722);
            showContactEmailError(ResourceIds3.contact_email_invalid_error);
        }

        if (!isVerifyEmpty && !isVerifyEmailValid) {
            setVerifyEmail("");
            notifyPropertyChanged(722);
            showVerifyEmailError(ResourceIds3.verify_email_invalid_error);
        }

        if (isContactEmailValid && isVerifyEmailValid) {
            if (!contactEmailAddress.equals(verifiedEmailAddress)) {
                showVerifyEmailError(ResourceIds3.email_mismatch_error);
            } else {
                resetEmailErrorStates();
            }
        }
    }

    private void resetEmailErrorStates() {
        setContactEmailState(1);
        setVerifyEmailState(1);
    }

    private boolean isValidEmailAddress(String emailAddress) {
        return InputValidator.isValidEmail(StringUtils2.nullToEmpty(emailAddress));
    }

    private boolean isEmailAddressEmpty(String emailAddress) {
        return StringUtils2.isNullOrEmpty(emailAddress);
    }

    /**
     * Marks the contact field as failed. emailFocusable is shared by both email fields, so any
     * email error raises it.
     */
    private void showContactEmailError(@StringRes int emailStringResId) {
        updateEmailErrorText(resources.getString(emailStringResId));
        setContactEmailState(2);
        setEmailFocusable(true);
    }

    /**
     * Sets the confirmation message, then delegates to the overload, which marks the state without
     * changing the text.
     */
    private void showVerifyEmailError(@StringRes int emailStringResId) {
        updateVerifyEmailErrorText(resources.getString(emailStringResId));
        showVerifyEmailError();
    }

    private void showVerifyEmailError() {
        setVerifyEmailState(2);
        setEmailFocusable(true);
    }

    private boolean isContactEmailStateValid() {
        return contactEmailState == 1;
    }

    private boolean isVerifyEmailStateValid() {
        return verifyEmailState == 1;
    }

    private void validateContactPhoneNumber() {
        // The field is passed as it is, and it may be null after resetPhoneInfo or when prefill
        // found no two-part number. The country code is not checked.
        if (InputValidator.isValidPhoneNumber(phoneNumber)) {
            setPhoneNumberState(1);
        } else {
            setPhoneNumberState(2);
            setPhoneNumberFocusable(true);
        }
    }

    private boolean isPhoneNumberStateValid() {
        return phoneNumberState == 1;
    }

    private void resetFocusable() {
        setEmailFocusable(false);
        setPhoneNumberFocusable(false);
    }
}
