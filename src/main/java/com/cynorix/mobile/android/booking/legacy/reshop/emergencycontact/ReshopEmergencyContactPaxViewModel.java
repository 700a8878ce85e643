/*
 * Holds one passenger's emergency-contact row as an observable data-binding model: display flags,
 * entered contact text, and each field's error state and focus. The display methods each set the
 * same five flags together, and displayPassengerView picks one of them by an
 * EmergencyContactViewType value; every private flag setter notifies the binding so the layout
 * follows. Contact text setters store without notifying, and validatePassengerContactInfo reads
 * that text: it clears errors, checks the three fields only when a contact is added, and succeeds
 * only when all three states are 1.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReshopEmergencyContactPaxViewModel extends BaseObservable implements RecyclerComponent {

    private String namePax;
    private String phoneNumber;
    private String country;
    /**
     * Field states use 1 for no error and 2 for a failed check; validation compares against 1.
     */
    private int phoneNumberEmergencyContactState;
    private int firstNameEmergencyContactState;
    /**
     * Focus flags are raised only for a field that fails validation and are cleared at the start
     * of every validation run.
     */
    private boolean firstNameEmergencyContactFocusable;
    private String firstNameEmergencyContact;
    private int lastNameEmergencyContactState;
    private boolean lastNameEmergencyContactFocusable;
    private String lastNameEmergencyContact;
    private boolean isAddedAnEmergencyContactChecked;
    private boolean isEmergencyContactContainerVisibility;
    private boolean isSameAsPasengerLabelVisibility;
    private boolean isUseContactForAllPassengersChecked;
    private boolean isUseContactForAllPassengersLabelVisibility;
    private String sameInfoFromFirstPassenger;
    private boolean phoneNumberFocusable;

    /**
     * Values are plain int constants; any int outside these six reaches the default branch of
     * displayPassengerView and is shown as not selected.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface EmergencyContactViewType {
        int FIRST_PASSENGER = 1;
        int FIRST_PASSENGER_CHEKED = 2;
        int SINGLE_PASSENGER = 3;
        int STATE_SAME_INFO = 4;
        int STATE_SELECTED_WITHOUT_SAME_INFO = 5;
        int STATE_NOT_SELECTED = 6;
    }

    @Override
    public int dataBindingVariable() {
        return 583;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.reshop_emergency_contact_pax_item;
    }

    public ReshopEmergencyContactPaxViewModel() {
        // Starts in same-info mode, which marks a contact as added, before the states are set to
        // 1. So a new row validated with no mode change or entered text fails: the phone check
        // sees null and sets its state to 2.
        displayPassengerView(EmergencyContactViewType.STATE_SAME_INFO, false);
        this.country = "";
        phoneNumberEmergencyContactState = 1;
        firstNameEmergencyContactState = 1;
        lastNameEmergencyContactState = 1;
    }

    /**
     * Checkbox and contact container both follow isChecked; both use-for-all flags and the same-as
     * label are switched off.
     */
    private void displayAsASinglePassenger(boolean isChecked) {
        setAddedAnEmergencyContactChecked(isChecked);
        setAddedAnEmergencyContactContainerVisibility(isChecked);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(false);
        setSameAsPassengerLabelVisibility(false);
    }

    /**
     * The contact is always added and its fields are shown; isCheckedSameInfo drives only the
     * use-for-all checkbox, whose label is visible.
     */
    private void displayAsFirstPassenger(boolean isCheckedSameInfo) {
        setAddedAnEmergencyContactChecked(true);
        setAddedAnEmergencyContactContainerVisibility(true);
        setUseContactForAllPassengersLabelVisibility(true);
        setUseContactForAllPassengersChecked(isCheckedSameInfo);
        setSameAsPassengerLabelVisibility(false);
    }

    /**
     * Unlike displayAsFirstPassenger, the checkbox and container follow isChecked, and the
     * use-for-all checkbox is cleared while its label stays visible.
     */
    private void displayAsFirstPassengerChecked(boolean isChecked) {
        setAddedAnEmergencyContactContainerVisibility(isChecked);
        setUseContactForAllPassengersLabelVisibility(true);
        setSameAsPassengerLabelVisibility(false);
        setAddedAnEmergencyContactChecked(isChecked);
        setUseContactForAllPassengersChecked(false);
    }

    private void displayAsNoSelect() {
        setAddedAnEmergencyContactChecked(false);
        setAddedAnEmergencyContactContainerVisibility(false);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(false);
        setSameAsPassengerLabelVisibility(false);
    }

    /**
     * Marks the contact as added but hides its input container, showing the same-as label instead,
     * with use-for-all checked.
     */
    private void displayAsSameInfo() {
        setAddedAnEmergencyContactChecked(true);
        setAddedAnEmergencyContactContainerVisibility(false);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(true);
        setSameAsPassengerLabelVisibility(true);
    }

    private void displayAsSelectAddWithoutSameInfo() {
        setAddedAnEmergencyContactChecked(true);
        setAddedAnEmergencyContactContainerVisibility(true);
        setUseContactForAllPassengersLabelVisibility(false);
        setUseContactForAllPassengersChecked(false);
        setSameAsPassengerLabelVisibility(false);
    }

    /**
     * matches needs the whole string to fit, and the + rejects the empty string; a number with a
     * space, hyphen or plus sign fails.
     */
    private static boolean isValidNumber(String phoneNumber) {
        return phoneNumber.matches("[0-9]+");
    }

    /**
     * Accepts only ASCII letters, periods and whitespace, so a name with a hyphen, apostrophe,
     * digit or accented letter fails, while one with an initial and period passes.
     */
    private static boolean isValidText(String text) {
        return text.matches("[a-zA-Z.\\s]+");
    }

    /**
     * States are assigned directly without notifying the binding. When a contact is added, the
     * field checks that follow set them again through notifying setters; when none is added, the
     * cleared states send no notification.
     */
    private void resetFocusableAndStateError() {
        setPhoneNumberFocusable(false);
        setFirstNameEmergencyFocusable(false);
        setLastNameEmergencyContactFocusable(false);
        phoneNumberEmergencyContactState = 1;
        firstNameEmergencyContactState = 1;
        lastNameEmergencyContactState = 1;
    }

    /* package */
    void displayPassengerView(@EmergencyContactViewType int emergencyContactType, boolean isChecked) {
        switch (emergencyContactType) {
            case EmergencyContactViewType.STATE_NOT_SELECTED:
                displayAsNoSelect();
                break;
            case EmergencyContactViewType.STATE_SAME_INFO:
                displayAsSameInfo();
                break;
            case EmergencyContactViewType.STATE_SELECTED_WITHOUT_SAME_INFO:
                displayAsSelectAddWithoutSameInfo();
                break;
            case EmergencyContactViewType.SINGLE_PASSENGER:
                displayAsASinglePassenger(isChecked);
                break;
            case EmergencyContactViewType.FIRST_PASSENGER:
                displayAsFirstPassenger(isChecked);
                break;
            case EmergencyContactViewType.FIRST_PASSENGER_CHEKED:
                displayAsFirstPassengerChecked(isChecked);
                break;
            default:
                displayAsNoSelect();
                break;
        }
    }

    @Bindable
    public int getAddedAnEmergencyContactContainerVisibility() {
        // Converts the stored flag into a View visibility constant for the layout; the other
        // visibility getters do the same.
        return isEmergencyContactContainerVisibility ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getCountry() {
        return country;
    }

    /**
     * Not bindable and set without notification, so the layout is not told of changes; validation
     * reads the stored value.
     */
    public String getFirstNameEmergencyContact() {
        return firstNameEmergencyContact;
    }

    @Bindable
    public int getFirstNameEmergencyContactState() {
        return firstNameEmergencyContactState;
    }

    public String getLastNameEmergencyContact() {
        return lastNameEmergencyContact;
    }

    @Bindable
    public int getLastNameEmergencyContactState() {
        return lastNameEmergencyContactState;
    }

    @Bindable
    public String getNamePax() {
        return namePax;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Bindable
    public int getPhoneNumberState() {
        return phoneNumberEmergencyContactState;
    }

    @Bindable
    public int getSameAsPasengerLabelVisibility() {
        return isSameAsPasengerLabelVisibility ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getSameInfoFromFirstPassenger() {
        return sameInfoFromFirstPassenger;
    }

    @Bindable
    public int getUseContactForAllPassengersLabelVisibility() {
        return isUseContactForAllPassengersLabelVisibility ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isAddedAnEmergencyContactChecked() {
        return isAddedAnEmergencyContactChecked;
    }

    @Bindable
    public boolean isFirstNameEmergencyFocusable() {
        return firstNameEmergencyContactFocusable;
    }

    @Bindable
    public boolean isLastNameEmergencyContactFocusable() {
        return lastNameEmergencyContactFocusable;
    }

    @Bindable
    public boolean isPhoneNumberFocusable() {
        return phoneNumberFocusable;
    }

    @Bindable
    public boolean isUseContactForAllPassengersChecked() {
        return isUseContactForAllPassengersChecked;
    }


    /**
     * Each notifying setter passes a fixed property id to notifyPropertyChanged, after which
     * bindings of that property read its getter again.
     */
    public void setAddedAnEmergencyContactChecked(boolean addedAnEmergencyContactChecked) {
        isAddedAnEmergencyContactChecked = addedAnEmergencyContactChecked;
        notifyPropertyChanged(18);
    }

    public void setCountry(String country) {
        this.country = country;
        notifyPropertyChanged(175);
    }

    /**
     * Stored without notification, like the last name and phone number; only validation reads
     * these values.
     */
    public void setFirstNameEmergencyContact(String firstNameEmergencyContact) {
        this.firstNameEmergencyContact = firstNameEmergencyContact;
    }

    /**
     * Callers can set an error state outside validation, but the next validation run resets it to
     * 1 first.
     */
    public void setFirstNameEmergencyContactState(int firstNameEmergencyContactState) {
        this.firstNameEmergencyContactState = firstNameEmergencyContactState;
        notifyPropertyChanged(318);
    }

    public void setLastNameEmergencyContact(String lastNameEmergencyContact) {
        this.lastNameEmergencyContact = lastNameEmergencyContact;
    }

    public void setLastNameEmergencyContactState(int lastNameEmergencyContactState) {
        this.lastNameEmergencyContactState = lastNameEmergencyContactState;
        notifyPropertyChanged(422);
    }

    public void setNamePax(String namePax) {
        this.namePax = namePax;
        notifyPropertyChanged(474);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberState(int phoneNumberState) {
        this.phoneNumberEmergencyContactState = phoneNumberState;
        notifyPropertyChanged(543);
    }

    /**
     * Text for the same-as label shown in same-info mode; callers set it, and nothing in this
     * class does.
     */
    public void setSameInfoFromFirstPassenger(String sameInfoFromFirstPassenger) {
        this.sameInfoFromFirstPassenger = sameInfoFromFirstPassenger;
        notifyPropertyChanged(597);
    }

    /**
     * Notifies, so a bound checkbox follows the display methods' changes to this flag.
     */
    public void setUseContactForAllPassengersChecked(boolean useContactForAllPassengersChecked) {
        isUseContactForAllPassengersChecked = useContactForAllPassengersChecked;
        notifyPropertyChanged(714);
    }

    /**
     * These private flag setters are called only by the display methods and
     * resetFocusableAndStateError.
     */
    private void setAddedAnEmergencyContactContainerVisibility(boolean isVisibility) {
        isEmergencyContactContainerVisibility = isVisibility;
        notifyPropertyChanged(19);
    }

    private void setFirstNameEmergencyFocusable(boolean firstNameEmergencyContactFocusable) {
        this.firstNameEmergencyContactFocusable = firstNameEmergencyContactFocusable;
        notifyPropertyChanged(319);
    }

    private void setLastNameEmergencyContactFocusable(boolean lastNameEmergencyContactFocusable) {
        this.lastNameEmergencyContactFocusable = lastNameEmergencyContactFocusable;
        notifyPropertyChanged(421);
    }

    private void setPhoneNumberFocusable(boolean phoneNumberFocusable) {
        this.phoneNumberFocusable = phoneNumberFocusable;
        notifyPropertyChanged(542);
    }

    private void setSameAsPassengerLabelVisibility(boolean isVisibility) {
        isSameAsPasengerLabelVisibility = isVisibility;
        notifyPropertyChanged(596);
    }

    private void setUseContactForAllPassengersLabelVisibility(boolean isVisibility) {
        isUseContactForAllPassengersLabelVisibility = isVisibility;
        notifyPropertyChanged(715);
    }

    /**
     * Worked example: with a contact added, phone "12345" and valid names, the phone check sets
     * state 2 and focus, the name checks set 1, and the result is false.
     */
    public boolean validatePassengerContactInfo() {
        resetFocusableAndStateError();
        // Without an added contact the fields are never checked, so the result is true whatever
        // text is stored.
        if (isAddedAnEmergencyContactChecked) {
            validateContactPhoneNumber();
            validateContactFirstName();
            validateContactLastName();
        }
        return phoneNumberEmergencyContactState == 1 && firstNameEmergencyContactState == 1 && lastNameEmergencyContactState == 1;
    }

    private void validateContactFirstName() {
        // The null-or-empty test runs first, so isValidText, whose matches call would fail on
        // null, only sees non-empty text.
        if (StringUtils2.isNullOrEmpty(firstNameEmergencyContact) || !isValidText(firstNameEmergencyContact)) {
            setFirstNameEmergencyContactState(2);
            setFirstNameEmergencyFocusable(true);
        } else {
            setFirstNameEmergencyContactState(1);
        }
    }

    private void validateContactLastName() {
        if (StringUtils2.isNullOrEmpty(lastNameEmergencyContact) || !isValidText(lastNameEmergencyContact)) {
            setLastNameEmergencyContactState(2);
            setLastNameEmergencyContactFocusable(true);
        } else {
            setLastNameEmergencyContactState(1);
        }
    }

    private void validateContactPhoneNumber() {
        // nullToEmpty lets the length be taken for a null number; the explicit null test below
        // also keeps isValidNumber from receiving null.
        int phoneNumberLength = StringUtils2.nullToEmpty(phoneNumber).length();

        // Exactly ten digits pass: "0123456789" is accepted, while an eleven-digit number or one
        // with a leading plus fails on length or pattern.
        if (phoneNumber == null || phoneNumberLength != 10 || !isValidNumber(phoneNumber)) {
            setPhoneNumberState(2);
            // Only a failing field gains focus; a passing one keeps the false focus set by the
            // reset.
            setPhoneNumberFocusable(true);
        } else {
            setPhoneNumberState(1);
        }
    }
}
