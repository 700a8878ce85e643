/*
 * Turns a Customer's name, gender and birth date, plus a flag for saved secure passenger data,
 * into display strings for a profile screen. Each accessor shows "Add" when its source value is
 * missing. equals and hashCode compare the raw stored fields, not the display strings, so gender
 * "M" and "m" give unequal models even though both display "Male".
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.text.format.DateUtils;

import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.services.bean.profile.Customer;

public class BasicInfoViewModel {

    private static final String MALE = "Male";
    private static final String MALE_CODE = "M";
    private static final String FEMALE = "Female";
    private String firstName;
    private String lastName;
    private String gender;
    private String dateOfBirth;
    private boolean isSecuredPassengerData;

    public BasicInfoViewModel(Customer customer, boolean isSecuredPassengerData) {
        this.firstName = customer.getFirstName();
        this.lastName = customer.getLastName();
        this.gender = customer.getGender();
        this.dateOfBirth = customer.getDateOfBirth();
        this.isSecuredPassengerData = isSecuredPassengerData;
    }

    public String userFullName() {
        // Both names must be present, so a customer with only a first name still shows "Add".
        return firstName != null && lastName != null ? String.format("%s %s", firstName, lastName) : "Add";
    }

    public String dob() {
        // The stored date must follow the pattern "yyyy-MM-dd-HH:mm", for example
        // "1990-05-17-00:00". It is parsed into a Calendar and then formatted for the device
        // locale with abbreviated month names and the year shown.
        return dateOfBirth != null ? DeltaAndroidDateTimeUtils.getSystemFormattedDate(DeltaAndroidDateTimeUtils.getCalendarFromFormattedDate(dateOfBirth, "yyyy-MM-dd-HH:mm"), DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR) : "Add";
    }

    public String gender() {
        // Only "M", in any case, maps to "Male"; any other non-null value, such as "F" or "U",
        // displays "Female".
        return gender == null ? "Add" : MALE_CODE.equalsIgnoreCase(gender) ? MALE : FEMALE;
    }

    public String securePassengerData() {
        return isSecuredPassengerData ? "Saved" : "Add";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BasicInfoViewModel that = (BasicInfoViewModel) o;

        if (isSecuredPassengerData != that.isSecuredPassengerData) return false;
        if (dateOfBirth != null ? !dateOfBirth.equals(that.dateOfBirth) : that.dateOfBirth != null)
            return false;
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        return lastName != null ? lastName.equals(that.lastName) : that.lastName == null;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31, and a null field adds 0, which keeps this
        // consistent with the field-by-field equals above.
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
        result = 31 * result + (isSecuredPassengerData ? 1 : 0);
        return result;
    }}
