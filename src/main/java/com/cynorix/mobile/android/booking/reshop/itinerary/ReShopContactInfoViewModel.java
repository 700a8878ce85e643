/*
 * Holds the contact phone and email entered for a reshop, pre-filled from the profile's passenger
 * info, and validates them for the layout bound to it. Validation runs through isContactInfoValid:
 * it clears the focus flags, checks the phone number, then checks the contact and verify emails.
 * Each check writes a state of 1 on pass or 2 on fail, along with error text and a focus request.
 * The method returns true only when all three states are 1, so callers read the outcome from it
 * and views read the details from the bindable getters.
 */
package com.cynorix.mobile.android.booking.reshop.itinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopPaxSeatInfo;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopProfileModel;
import com.cynorix.mobile.android.util.InputValidator;

/**
 * ViewModel for the contact info section.
 */

public class ReShopContactInfoViewModel extends BaseObservable {

    /**
     * Splits a stored phone such as "44-123456" into country code and number.
     */
    private static final String COUNTRY_CODE_SEPARATOR = "-";
    private static final int PHONE_NUMBER_PARTS = 2;
    /**
     * Fixed at construction; it only decides whether the section is visible.
     */
    private final boolean showContactInfo;
    private final Resources resources;
    // contact info
    private String contactDeviceType;
    private String contactCountryCode;
    private String phoneNumber;
    private String contactEmail;
    private String verifyEmail;
    private String emailErrorText;
    private String verifyEmailErrorStringText;
    // focus and validation state
    private boolean phoneNumberFocusable;
    private boolean emailFocusable;
    /**
     * 1 is the passing state that isContactInfoValid checks for; the validators set 2 on failure.
     */
    private int phoneNumberState = 1;
    private int contactEmailState = 1;
    private int verifyEmailState = 1;

    public ReShopContactInfoViewModel(boolean showContactInfo, Resources resources, ReshopProfileModel profileModel) {
        this.showContactInfo = showContactInfo;
        this.resources = resources;
        emailErrorText = "";
        verifyEmailErrorStringText = "";
        // The Optional wrapper lets a null profile skip pre-filling.
        populateExistingContactInfo(Optional.fromNullable(profileModel));
    }

    public void setContactDeviceType(String contactDeviceType) {
        this.contactDeviceType = contactDeviceType;
        notifyPropertyChanged(166);
    }

    public void setContactCountryCode(String contactCountryCode) {
        this.contactCountryCode = contactCountryCode;
        notifyPropertyChanged(165);
    }

    /**
     * Unlike the country code and device type setters, this setter and the two email setters do
     * not notify, so bound views are not told of the change.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setVerifyEmail(String verifyEmail) {
        this.verifyEmail = verifyEmail;
    }

    @Bindable
    public String getContactDeviceType() {
        return contactDeviceType;
    }

    @Bindable
    public String getContactCountryCode() {
        return contactCountryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public String getContactEmail() {
        return contactEmail;
    }

    @Bindable
    public String getVerifyEmail() {
        return verifyEmail;
    }

    @Bindable
    public int getPhoneNumberState() {
        return phoneNumberState;
    }

    @Bindable
    public String getEmailErrorText() {
        return emailErrorText;
    }

    @Bindable
    public String getVerifyEmailErrorText() {
        return verifyEmailErrorStringText;
    }

    private void setPhoneNumberState(int phoneNumberState) {
        this.phoneNumberState = phoneNumberState;
        notifyPropertyChanged(542);
    }

    @Bindable
    public int getContactEmailState() {
        return contactEmailState;
    }

    private void setContactEmailState(int contactEmailState) {
        this.contactEmailState = contactEmailState;
        notifyPropertyChanged(168);
    }

    @Bindable
    public int getVerifyEmailState() {
        return verifyEmailState;
    }

    @Bindable
    public boolean isPhoneNumberFocusable() {
        return phoneNumberFocusable;
    }

    @Bindable
    public boolean isEmailFocusable() {
        return emailFocusable;
    }

    @Bindable
    public int getContactInfoVisibility() {
        return showContactInfo ? View.VISIBLE : View.GONE;
    }

    private void setPhoneNumberFocusable(boolean phoneNumberFocusable) {
        this.phoneNumberFocusable = phoneNumberFocusable;
        notifyPropertyChanged(541);
    }

    private void setEmailFocusable(boolean emailFocusable) {
        this.emailFocusable = emailFocusable;
        notifyPropertyChanged(250);
    }

    private void setVerifyEmailState(int verifyEmailState) {
        this.verifyEmailState = verifyEmailState;
        notifyPropertyChanged(727);
    }

    public boolean isContactInfoValid() {
        // The focus flags are cleared first, so only fields that fail in this pass ask for focus.
        resetFocusable();
        validateContactPhoneNumber();
        validateContactEmail();
        // All three states must be 1; a bad phone alone makes this false even when the emails
        // match.
        return phoneNumberState == 1 && contactEmailState == 1 && verifyEmailState == 1;
    }

    /**
     * To reset the phone info which is previously filled.
     */
    public void resetPhoneInfo() {
        // Both values are set to null, but only the country code change is announced to bound
        // views.
        setPhoneNumber(null);
        setContactCountryCode(null);
    }

    private void validateContactPhoneNumber() {
        if (InputValidator.isValidPhoneNumber(phoneNumber)) {
            setPhoneNumberState(1);
        } else {
            setPhoneNumberState(2);
            setPhoneNumberFocusable(true);
        }
    }

    private void validateContactEmail() {
        // Both states go back to 1 first, so failures from an earlier run do not carry into this
        // one.
        resetEmailErrorStates();
        // confirmEmail holds the contact email, not the verify email; both are null-safe copies.
        String confirmEmail = StringUtils.neverNull(contactEmail);
        String verifyEmailId = StringUtils.neverNull(verifyEmail);
        boolean contactEmailIsValid = isValidEmailAddress(StringUtils.neverNull(contactEmail));
        boolean verifyEmailIsValid = isValidEmailAddress(StringUtils.neverNull(verifyEmail));
        // All four flags are computed here, before any branch runs, so clearing verifyEmail below
        // does not change which later branches fire in this pass.
        boolean contactEmailAddressIsNotEmpty = !isEmailAddressEmpty(confirmEmail);
        boolean verifyEmailAddressIsNotEmpty = !isEmailAddressEmpty(verifyEmailId);

        // For an empty contact email, the empty error is shown and the verify field is blanked;
        // setVerifyEmail does not notify, which is why an explicit notify follows it.
        if (!contactEmailAddressIsNotEmpty) {
            showContactEmailError(R.string.reshop_contact_email_empty_error);
            setVerifyEmail("");
            notifyPropertyChanged(725);
        }

        if (!verifyEmailAddressIsNotEmpty) {
            showVerifyEmailError(R.string.reshop_contact_verify_email_empty_error);
        }

        // A non-empty but malformed address also blanks the verify field. Several branches can
        // fire in one pass, and a later message replaces an earlier one for the same field.
        if (contactEmailAddressIsNotEmpty && !contactEmailIsValid) {
            setVerifyEmail("");
            notifyPropertyChanged(725);
            showContactEmailError(R.string.reshop_contact_email_error);
        }

        if (verifyEmailAddressIsNotEmpty && !verifyEmailIsValid) {
            setVerifyEmail("");
            notifyPropertyChanged(725);
            showVerifyEmailError(R.string.reshop_contact_re_enter_email_error);
        }

        if (contactEmailIsValid && verifyEmailIsValid) {
            if (!confirmEmail.equals(verifyEmailId)) {
                showVerifyEmailError(R.string.reshop_contact_email_non_match);
            } else {
                resetEmailErrorStates();
            }
        }
    }

    private boolean isValidEmailAddress(String contactEmail) {
        return InputValidator.isValidEmail(StringUtils.neverNull(contactEmail));
    }

    private boolean isEmailAddressEmpty(String contactEmail) {
        return StringUtils.isNullOrEmpty(contactEmail);
    }

    /**
     * Both error paths request focus through the same email flag; there is no separate focus flag
     * for the verify field.
     */
    private void showContactEmailError(int resId) {
        updateEmailErrorText(resources.getString(resId));
        setContactEmailState(2);
        setEmailFocusable(true);
    }

    private void showVerifyEmailError(int resId) {
        updateVerifyEmailErrorText(resources.getString(resId));
        setVerifyEmailState(2);
        setEmailFocusable(true);
    }

    private void resetFocusable() {
        setEmailFocusable(false);
        setPhoneNumberFocusable(false);
    }

    private void updateVerifyEmailErrorText(String verifyEmailErrorStringText) {
        this.verifyEmailErrorStringText = verifyEmailErrorStringText;
        notifyPropertyChanged(726);
    }

    private void updateEmailErrorText(String emailErrorText) {
        this.emailErrorText = emailErrorText;
        notifyPropertyChanged(249);
    }

    private void resetEmailErrorStates() {
        setContactEmailState(1);
        setVerifyEmailState(1);
    }

    private void populateExistingContactInfo(Optional<ReshopProfileModel> reShopProfileModel) {
        if (reShopProfileModel.isPresent() && reShopProfileModel.get().getPassengerInfo() != null) {
            ReshopPaxSeatInfo reshopPaxSeatInfo = reShopProfileModel.get().getPassengerInfo();

            // The one stored address fills both email fields, so a pre-filled pair always matches.
            contactEmail = reshopPaxSeatInfo.getEmailAddress();
            verifyEmail = reshopPaxSeatInfo.getEmailAddress();

            String neverNullPhoneNumber = StringUtils.neverNull(reshopPaxSeatInfo.getPhoneNumber());
            // The number is split only when it yields exactly two parts, so "44-123456" gives code
            // "44" and number "123456". "44-12-34" yields three parts and "44-" yields one, since
            // split drops the trailing empty part; both leave the fields unset, as does a number
            // with no separator.
            if (neverNullPhoneNumber.contains(COUNTRY_CODE_SEPARATOR)) {
                String[] phoneNumberParts = neverNullPhoneNumber.split(COUNTRY_CODE_SEPARATOR);
                if (phoneNumberParts.length == PHONE_NUMBER_PARTS) {
                    setContactCountryCode(phoneNumberParts[0]);
                    setPhoneNumber(phoneNumberParts[1]);
                }
            }
        }
    }
}
