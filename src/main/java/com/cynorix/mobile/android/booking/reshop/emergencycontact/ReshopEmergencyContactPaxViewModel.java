/*
 * Holds one passenger's emergency contact form state for a data-bound row and validates it.
 * displayPassengerView picks one of six display modes, each setting five flags: the add checkbox,
 * the form container, the use-for-all label and checkbox, and the same-as-passenger label. Each of
 * those setters notifies the binding so the row updates. validatePassengerContactInfo clears
 * earlier errors, then checks phone, first name and last name only when the add checkbox is on,
 * marking each failing field with the error state and making it focusable. The typed names and
 * phone are stored through setters that send no notification.
 */
package com.cynorix.mobile.android.booking.reshop.emergencycontact;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class ReshopEmergencyContactPaxViewModel extends BaseObservable implements ViewModel {

    /**
     * Lint limits displayPassengerView's argument to these six constants. Any other int that
     * reaches the switch falls to the default branch and behaves like STATE_NOT_SELECTED.
     */
    @IntDef(value = {
            EmergencyContactViewType.FIRST_PASSENGER,
            EmergencyContactViewType.FIRST_PASSENGER_CHEKED,
            EmergencyContactViewType.SINGLE_PASSENGER,
            EmergencyContactViewType.STATE_SAME_INFO,
            EmergencyContactViewType.STATE_SELECTED_WITHOUT_SAME_INFO,
            EmergencyContactViewType.STATE_NOT_SELECTED
    })
    @Retention(RetentionPolicy.RUNTIME)
    public @interface EmergencyContactViewType {

        int FIRST_PASSENGER = 1;
        int FIRST_PASSENGER_CHEKED = 2;
        int SINGLE_PASSENGER = 3;
        int STATE_SAME_INFO = 4;
        int STATE_SELECTED_WITHOUT_SAME_INFO = 5;
        int STATE_NOT_SELECTED = 6;
    }

    private String namePax;
    private String lastNameEmergencyContact;
    /**
     * The focusable flags turn true only when a field fails validation and are cleared at the
     * start of each validation run.
     */
    private boolean lastNameEmergencyContactFocusable;
    private String firstNameEmergencyContact;
    private boolean firstNameEmergencyContactFocusable;
    /**
     * Raw flags behind the bound getters. The three visibility flags are exposed as View.VISIBLE
     * or View.GONE rather than as booleans.
     */
    private boolean isAddedAnEmergencyContactChecked;
    private boolean isEmergencyContactContainerVisibility;
    private boolean isSameAsPasengerLabelVisibility;
    private boolean isUseContactForAllPassengersLabelVisibility;
    private boolean isUseContactForAllPassengersChecked;
    private String phoneNumber;
    private boolean phoneNumberFocusable;
    // Field states: 1 is the default state, 2 the error state
    private int phoneNumberEmergencyContactState;
    private int firstNameEmergencyContactState;
    private int lastNameEmergencyContactState;
    private String country;
    /**
     * Bound text with its own getter and notifying setter. Nothing in this class reads it.
     */
    private String sameInfoFromFirstPassenger;

    /**
     * Starts in the same-info mode, which ignores the passenger flag, so the false passed here has
     * no effect. The country starts empty rather than null, and all three fields start in the
     * default state.
     */
    public ReshopEmergencyContactPaxViewModel() {
        displayPassengerView(EmergencyContactViewType.STATE_SAME_INFO, false);
        country = "";
        phoneNumberEmergencyContactState = 1;
        firstNameEmergencyContactState = 1;
        lastNameEmergencyContactState = 1;
    }

    @Bindable
    public String getNamePax() {
        return namePax;
    }

    public void setNamePax(String namePax) {
        this.namePax = namePax;
        notifyPropertyChanged(475);
    }

    @Bindable
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
        notifyPropertyChanged(182);
    }

    @Bindable
    public String getSameInfoFromFirstPassenger() {
        return sameInfoFromFirstPassenger;
    }

    public void setSameInfoFromFirstPassenger(String sameInfoFromFirstPassenger) {
        this.sameInfoFromFirstPassenger = sameInfoFromFirstPassenger;
        notifyPropertyChanged(593);
    }

    public String getFirstNameEmergencyContact() {
        return firstNameEmergencyContact;
    }

    /**
     * Stores the typed name without notifying the binding; the value is checked when validation
     * runs.
     */
    public void setFirstNameEmergencyContact(String firstNameEmergencyContact) {
        this.firstNameEmergencyContact = firstNameEmergencyContact;
    }

    public void setFirstNameEmergencyContactState(int firstNameEmergencyContactState) {
        this.firstNameEmergencyContactState = firstNameEmergencyContactState;
        notifyPropertyChanged(313);
    }

    @Bindable
    public int getFirstNameEmergencyContactState() {
        return firstNameEmergencyContactState;
    }

    /**
     * Private because only validation and its reset change focusability.
     */
    private void setFirstNameEmergencyFocusable(boolean firstNameEmergencyContactFocusable) {
        this.firstNameEmergencyContactFocusable = firstNameEmergencyContactFocusable;
        notifyPropertyChanged(314);
    }

    @Bindable
    public boolean isFirstNameEmergencyFocusable() {
        return firstNameEmergencyContactFocusable;
    }

    public void setLastNameEmergencyContact(String lastNameEmergencyContact) {
        this.lastNameEmergencyContact = lastNameEmergencyContact;
    }

    public String getLastNameEmergencyContact() {
        return lastNameEmergencyContact;
    }

    @Bindable
    public int getLastNameEmergencyContactState() {
        return lastNameEmergencyContactState;
    }

    public void setLastNameEmergencyContactState(int lastNameEmergencyContactState) {
        this.lastNameEmergencyContactState = lastNameEmergencyContactState;
        notifyPropertyChanged(414);
    }

    @Bindable
    public boolean isLastNameEmergencyContactFocusable() {
        return lastNameEmergencyContactFocusable;
    }

    private void setLastNameEmergencyContactFocusable(boolean lastNameEmergencyContactFocusable) {
        this.lastNameEmergencyContactFocusable = lastNameEmergencyContactFocusable;
        notifyPropertyChanged(413);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Bindable
    public int getPhoneNumberState() {
        return phoneNumberEmergencyContactState;
    }

    public void setPhoneNumberState(int phoneNumberEmergencyContactState) {
        this.phoneNumberEmergencyContactState = phoneNumberEmergencyContactState;
        notifyPropertyChanged(542);
    }

    @Bindable
    public boolean isPhoneNumberFocusable() {
        return phoneNumberFocusable;
    }

    private void setPhoneNumberFocusable(boolean phoneNumberFocusable) {
        this.phoneNumberFocusable = phoneNumberFocusable;
        notifyPropertyChanged(541);
    }

    /**
     * hasPassengers affects only the first-passenger, first-passenger-checked and single-passenger
     * modes. The other three modes set every flag to a fixed value.
     */
    void displayPassengerView(@EmergencyContactViewType int contactViewType, boolean hasPassengers) {
        switch (contactViewType) {
            case EmergencyContactViewType.FIRST_PASSENGER: {
                displayAsFirstPassenger(hasPassengers);
                break;
            }
            case EmergencyContactViewType.FIRST_PASSENGER_CHEKED: {
                displayAsFirstPassengerChecked(hasPassengers);
                break;
            }
            case EmergencyContactViewType.SINGLE_PASSENGER: {
                displayAsASinglePassenger(hasPassengers);
                break;
            }
            case EmergencyContactViewType.STATE_SAME_INFO: {
                displayAsSameInfo();
                break;
            }
            case EmergencyContactViewType.STATE_SELECTED_WITHOUT_SAME_INFO: {
                displayAsSelectAddWithoutSameInfo();
                break;
            }
            case EmergencyContactViewType.STATE_NOT_SELECTED: {
                displayAsNoSelect();
                break;
            }
            default: {
                displayAsNoSelect();
                break;
            }
        }
    }

    /**
     * The container and use-for-all label are always shown, and the use-for-all checkbox mirrors
     * hasPassengers. For example, a false flag leaves the form open with that checkbox off.
     */
    private void displayAsFirstPassenger(boolean hasPassengers) {
        setAddedAnEmergencyContactChecked(true);
        setAddedAnEmergencyContactContainerVisibility(true);
        setUseContactForAllPassengersLabelVisibility(true);
        setUseContactForAllPassengersChecked(hasPassengers);
        setSameAsPassengerLabelVisibility(false);
    }

    /**
     * With hasPassengers false, both the add checkbox and the container turn off while the
     * use-for-all label stays visible. Use-for-all is always unchecked here.
     */
    private void displayAsFirstPassengerChecked(boolean hasPassengers) {
        setAddedAnEmergencyContactContainerVisibility(hasPassengers);
        setUseContactForAllPassengersLabelVisibility(true);
        setSameAsPassengerLabelVisibility(false);
        setAddedAnEmergencyContactChecked(hasPassengers);
        setUseContactForAllPassengersChecked(false);
    }

    /**
     * Offers no use-for-all option; the add checkbox and the container both follow hasPassengers.
     */
    private void displayAsASinglePassenger(boolean hasPassengers) {
        setAddedAnEmergencyContactChecked(hasPassengers);
        setAddedAnEmergencyContactContainerVisibility(hasPassengers);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(false);
        setSameAsPassengerLabelVisibility(false);
    }

    /**
     * The add checkbox is on but the form is hidden, and use-for-all is checked. Only the
     * same-as-passenger label shows.
     */
    private void displayAsSameInfo() {
        setAddedAnEmergencyContactChecked(true);
        setAddedAnEmergencyContactContainerVisibility(false);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(true);
        setSameAsPassengerLabelVisibility(true);
    }

    /**
     * Opens the form with the add checkbox on and hides both the use-for-all label and the
     * same-as-passenger label.
     */
    private void displayAsSelectAddWithoutSameInfo() {
        setAddedAnEmergencyContactChecked(true);
        setAddedAnEmergencyContactContainerVisibility(true);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(false);
        setSameAsPassengerLabelVisibility(false);
    }

    /**
     * Turns every flag off. This is also what the default branch does for an unknown mode.
     */
    private void displayAsNoSelect() {
        setAddedAnEmergencyContactChecked(false);
        setAddedAnEmergencyContactContainerVisibility(false);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(false);
        setSameAsPassengerLabelVisibility(false);
    }

    @Bindable
    public boolean isAddedAnEmergencyContactChecked() {
        return isAddedAnEmergencyContactChecked;
    }

    /**
     * Changes only this flag and leaves the container visibility as it is until
     * displayPassengerView runs again. It decides whether validation checks any field.
     */
    public void setAddedAnEmergencyContactChecked(boolean isAddedAnEmergencyContactChecked) {
        this.isAddedAnEmergencyContactChecked = isAddedAnEmergencyContactChecked;
        notifyPropertyChanged(18);
    }

    /**
     * Maps the raw flag to View.VISIBLE or View.GONE for the bound layout.
     */
    @Bindable
    public int getAddedAnEmergencyContactContainerVisibility() {
        return isEmergencyContactContainerVisibility ? View.VISIBLE : View.GONE;
    }

    private void setAddedAnEmergencyContactContainerVisibility(boolean addedAnEmergencyContactContainerVisibility) {
        this.isEmergencyContactContainerVisibility = addedAnEmergencyContactContainerVisibility;
        notifyPropertyChanged(19);
    }

    @Bindable
    public int getUseContactForAllPassengersLabelVisibility() {
        return isUseContactForAllPassengersLabelVisibility ? View.VISIBLE : View.GONE;
    }

    private void setUseContactForAllPassengersLabelVisibility(boolean isUseContactForAllPassengersLabelVisibility) {
        this.isUseContactForAllPassengersLabelVisibility = isUseContactForAllPassengersLabelVisibility;
        notifyPropertyChanged(721);
    }

    @Bindable
    public boolean isUseContactForAllPassengersChecked() {
        return isUseContactForAllPassengersChecked;
    }

    public void setUseContactForAllPassengersChecked(boolean useContactForAllPassengersChecked) {
        this.isUseContactForAllPassengersChecked = useContactForAllPassengersChecked;
        notifyPropertyChanged(720);
    }

    @Bindable
    public int getSameAsPasengerLabelVisibility() {
        return isSameAsPasengerLabelVisibility ? View.VISIBLE : View.GONE;
    }

    private void setSameAsPassengerLabelVisibility(boolean isSameAsPasengerVisibility) {
        this.isSameAsPasengerLabelVisibility = isSameAsPasengerVisibility;
        notifyPropertyChanged(592);
    }

    /**
     * Clears earlier errors first, so a field fixed since the last call no longer counts as
     * failing. When the add checkbox is off nothing is checked and the result is true, because
     * every state was just reset to 1. For example, a 9-digit phone such as "555123456" sets the
     * phone state to 2 and the method returns false, even when both names pass.
     */
    public boolean validatePassengerContactInfo() {
        resetFocusableAndStateError();
        if (isAddedAnEmergencyContactChecked) {
            validateContactPhoneNumber();
            validateContactFirstName();
            validateContactLastName();
        }
        return phoneNumberEmergencyContactState == 1
                && firstNameEmergencyContactState == 1
                && lastNameEmergencyContactState == 1;
    }

    /**
     * A name passes only when it is non-empty and made of ASCII letters, dots and whitespace. For
     * example, "Smith-Jones" fails on the hyphen and gets state 2 with focusable turned on.
     */
    private void validateContactFirstName() {
        if (StringUtils.isNullOrEmpty(firstNameEmergencyContact) || !isValidText(firstNameEmergencyContact)) {
            setFirstNameEmergencyContactState(2);
            setFirstNameEmergencyFocusable(true);
        } else {
            setFirstNameEmergencyContactState(1);
        }
    }

    /**
     * Same rule as the first name, applied to the last name's state and focusable flag.
     */
    private void validateContactLastName() {
        if (StringUtils.isNullOrEmpty(lastNameEmergencyContact) || !isValidText(lastNameEmergencyContact)) {
            setLastNameEmergencyContactState(2);
            setLastNameEmergencyContactFocusable(true);
        } else {
            setLastNameEmergencyContactState(1);
        }
    }

    /**
     * The phone must be exactly 10 characters, all ASCII digits, and a null phone fails through
     * the explicit null check. "5551234567" passes, while "555-123-4567" is 12 characters long and
     * fails on length.
     */
    private void validateContactPhoneNumber() {
        int phoneTextLengthOk = 10;
        int phoneLength = StringUtils.neverNull(phoneNumber).length();

        if ((phoneNumber == null) || (phoneLength != phoneTextLengthOk) || !isValidNumber(phoneNumber)) {
            setPhoneNumberState(2);
            setPhoneNumberFocusable(true);
        } else {
            setPhoneNumberState(1);
        }
    }

    /**
     * Only the focusable setters notify here. The three states are written directly, and they are
     * notified again only when a validator runs.
     */
    private void resetFocusableAndStateError() {
        setPhoneNumberFocusable(false);
        setFirstNameEmergencyFocusable(false);
        setLastNameEmergencyContactFocusable(false);
        phoneNumberEmergencyContactState = 1;
        firstNameEmergencyContactState = 1;
        lastNameEmergencyContactState = 1;
    }

    /**
     * String.matches must match the whole string, so a single character outside the class fails,
     * as do accented letters and digits.
     */
    private static boolean isValidText(String text) {
        String expressionRegularText = "[a-zA-Z.\\s]+";
        return text.matches(expressionRegularText);
    }

    /**
     * Accepts ASCII digits only, so a leading plus sign or spaces fail even when the length check
     * would pass.
     */
    private static boolean isValidNumber(String number) {
        String expressionRegularText = "[0-9]+";
        return number.matches(expressionRegularText);
    }

    @Override
    public int layoutResId() {
        return R.layout.reshop_emergency_contact_pax_item;
    }

    @Override
    public int dataBindingVariable() {
        return 578;
    }
}
