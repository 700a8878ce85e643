/*
 * Holds the emergency contact form's first name, last name, country, phone number and consent, and
 * sends validation results to the UI in two ways: LiveData of ControlState and text resource ids
 * updated with postValue, and Bindable int properties raised through notifyPropertyChanged.
 * fromEmergencyContact copies the four text fields from an EmergencyContact into a new instance.
 * Validation is handed to a PhoneViewModel that the constructor builds around this instance, and
 * isValid returns its result. The overridden name callbacks and state setters come from
 * NameFieldsViewModel and write into the matching fields or LiveData here.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.library.compose.definitions.controls.ControlState;
import resources.Strings;
import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class EmergencyContactViewModel extends NameFieldsViewModel {
    /**
     * Raw values may hold null; wherever StringUtils2.isEmpty holds, the getters below return ""
     * in place of the raw value, so readers need no check of their own in those cases.
     */
    private String firstName;
    private String lastName;
    private String country;
    private String phoneNumber;
    private boolean consent;

    /**
     * Error values start at 1 and change only through onFirstNameValidation, onLastNameValidation
     * and setPhoneNumberTextRes; the phone row stays GONE until setPhoneNumberVisibility is
     * called.
     */
    private int firstNameErrorRes = 1;
    private int lastNameErrorRes = 1;
    private int phoneNumberErrorRes = 1;
    private int phoneNumberVisibility = View.GONE;
    /**
     * Text resource ids start at Strings.emptyText and are stored by the same three methods that
     * set the error values.
     */
    private int firstNameTextRes = Strings.emptyText;
    private int lastNameTextRes = Strings.emptyText;
    private int phoneNumberTextRes = Strings.emptyText;

    /**
     * Each MutableLiveData stays private and is exposed through a public LiveData reference, whose
     * setValue and postValue are protected, so observers can read states but cannot push them; all
     * four start at NORMAL.
     */
    private final MutableLiveData<ControlState> firstNameState = new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> firstNameStateLiveData = firstNameState;
    private final MutableLiveData<ControlState> lastNameState = new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> lastNameStateLiveData = lastNameState;
    private final MutableLiveData<ControlState> phoneNumberState = new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> phoneNumberStateLiveData = phoneNumberState;
    private final MutableLiveData<ControlState> countryState = new MutableLiveData<>(ControlState.NORMAL);
    public LiveData<ControlState> countryStateLiveData = countryState;

    /**
     * Message ids start at Strings.emptyText, so an observer attached before any validation shows
     * no text.
     */
    private final MutableLiveData<Integer> firstNameTextResState = new MutableLiveData<>(Strings.emptyText);
    public LiveData<Integer> firstNameTextResLiveData = firstNameTextResState;
    private final MutableLiveData<Integer> lastNameTextResState = new MutableLiveData<>(Strings.emptyText);
    public LiveData<Integer> lastNameTextResLiveData = lastNameTextResState;
    private final MutableLiveData<Integer> phoneNumberTextResState = new MutableLiveData<>(Strings.emptyText);
    public LiveData<Integer> phoneNumberTextResLiveData = phoneNumberTextResState;

    private final PhoneViewModel validator;

    /**
     * Builds a new instance and copies name, phone and country through the setters; consent is not
     * read from the contact and stays false until setConsent.
     */
    public static EmergencyContactViewModel fromEmergencyContact(EmergencyContact emergencyContact,
                                                                 NameValidator nameValidator) {
        EmergencyContactViewModel viewModel = new EmergencyContactViewModel(nameValidator);
        viewModel.setFirstName(emergencyContact.getContactFirstName());
        viewModel.setLastName(emergencyContact.getContactLastName());
        viewModel.setPhoneNumber(emergencyContact.getContactPhoneNumber());
        viewModel.setCountry(emergencyContact.getCountry());
        return viewModel;
    }

    /**
     * Passing this lets the PhoneViewModel work against this instance, and isValid relies on that
     * validator.
     */
    public EmergencyContactViewModel(NameValidator nameValidator) {
        validator = new PhoneViewModel(this, nameValidator);
    }

    @Override
    public void setFirstNameState(ControlState firstNameState, int firstNameTextRes) {
        // postValue may be called from a background thread; the state and its message id are
        // posted one after the other, and if several posts arrive before the main thread
        // dispatches, LiveData delivers only the latest value of each.
        this.firstNameState.postValue(firstNameState);
        this.firstNameTextResState.postValue(firstNameTextRes);
    }

    @Override
    public void setLastNameState(ControlState lastNameState, int lastNameTextRes) {
        this.lastNameState.postValue(lastNameState);
        this.lastNameTextResState.postValue(lastNameTextRes);
    }

    public String getCountry() {
        return StringUtils2.isEmpty(country) ? "" : country;
    }

    @Override
    public String getFirstName() {
        return StringUtils2.isEmpty(firstName) ? "" : firstName;
    }

    @Override
    public String getLastName() {
        return StringUtils2.isEmpty(lastName) ? "" : lastName;
    }

    public String getPhoneNumber() {
        return StringUtils2.isEmpty(phoneNumber) ? "" : phoneNumber;
    }

    @Bindable
    public int getPhoneNumberState() {
        return phoneNumberErrorRes;
    }

    @Bindable
    public int getPhoneNumberVisibility() {
        return phoneNumberVisibility;
    }

    @Bindable
    public int getFirstNameTextRes() {
        // Returns the error value from the latest onFirstNameValidation call; getLastNameTextRes
        // reads the last-name counterpart the same way.
        return firstNameErrorRes;
    }

    @Bindable
    public int getLastNameTextRes() {
        return lastNameErrorRes;
    }

    public NoticeState getCountryDetails() {
        // Builds a new NoticeState on every call, visible only when the CheckInManager singleton
        // reports additional passengers.
        return new NoticeBuilder().setVisible(CheckInManager.getInstance().hasAdditionalPassengers()).getState();
    }

    public boolean isConsent() {
        return consent;
    }

    public void setPhoneNumberVisibility(int phoneNumberVisibility) {
        this.phoneNumberVisibility = phoneNumberVisibility;
        notifyPropertyChanged(181);
    }

    public void setCountryState(ControlState countryState) {
        this.countryState.postValue(countryState);
    }

    @Override
    public void onFirstNameValidation(int firstNameErrorRes, int firstNameTextRes) {
        // Both fields are assigned before the two property notifications, so any listener that
        // reacts to them reads the new values.
        this.firstNameErrorRes = firstNameErrorRes;
        this.firstNameTextRes = firstNameTextRes;
        notifyPropertyChanged(375);
        notifyPropertyChanged(373);
    }

    @Override
    public void onLastNameValidation(int lastNameErrorRes, int lastNameTextRes) {
        this.lastNameErrorRes = lastNameErrorRes;
        this.lastNameTextRes = lastNameTextRes;
        notifyPropertyChanged(663);
        notifyPropertyChanged(661);
    }

    /**
     * Phone counterpart of the name validation callbacks for the Bindable path;
     * setPhoneNumberStateAndText below feeds the LiveData path instead, and neither method updates
     * the other's values.
     */
    public void setPhoneNumberTextRes(int phoneNumberErrorRes, int phoneNumberTextRes) {
        this.phoneNumberErrorRes = phoneNumberErrorRes;
        this.phoneNumberTextRes = phoneNumberTextRes;
        notifyPropertyChanged(543);
        notifyPropertyChanged(541);
    }

    public void setPhoneNumberStateAndText(ControlState phoneNumberState, int phoneNumberTextRes) {
        this.phoneNumberState.postValue(phoneNumberState);
        this.phoneNumberTextResState.postValue(phoneNumberTextRes);
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    /**
     * Runs the PhoneViewModel's validation again on every call instead of keeping a stored result.
     */
    public boolean isValid() {
        return validator.validate();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
