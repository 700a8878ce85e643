/*
 * Mutable holder for a profile's names, address, phone, email, form of payment and an
 * add-or-update action code. Setters exist only for the action code, address, email, form of
 * payment, last name and phone. Title, first and middle name, postal code, city and state have
 * getters but no setters in this class. getActionCodeValue turns the action code into its
 * one-letter value.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.Phone;

/**
 * This class is used to hold Profile data.
 *
 */

public class ProfileDTO {
    private String firstName;
    private String title;
    private String middleName;
    private String lastName;
    private AddressProfile addressProfile;
    private Phone phone;
    private ActionCode actionCode;
    private Email email;
    private FormOfPayment formOfPayment;

    /**
     * Maps each action to its letter code: ADD to "A" and UPDATE to "U".
     */
    public enum ActionCode {
        ADD("A"), UPDATE("U");
        private String value;

        ActionCode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Static form of getValue, used by getActionCodeValue.
         */
        static String valueOfCode(ActionCode code){
            return code.value;
        }
    }

    /**
     * If no action code has been set, valueOfCode reads a field of null and throws
     * NullPointerException.
     */
    public String getActionCodeValue(){
        return ActionCode.valueOfCode(actionCode);
    }

    public AddressProfile getAddressProfile() {
        return addressProfile;
    }

    public Email getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public FormOfPayment getFormOfPayment() {
        return formOfPayment;
    }

    public String getPostalCode() {
        return postalCode;
    }

    private String postalCode;

    public String getTitle() {
        return title;
    }

    public String getMiddleName() {
        return middleName;
    }

    public Phone getPhone() {
        return phone;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    private String city;

    private String state;

    public void setActionCode(ActionCode actionCode) {
        this.actionCode = actionCode;
    }

    public void setAddressProfile(AddressProfile addressProfile) {
        this.addressProfile = addressProfile;
    }

    public void setEmail(Email email) {
        this.email = email;
    }

    public void setFormOfPayment(FormOfPayment formOfPayment) {
        this.formOfPayment = formOfPayment;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }
}
