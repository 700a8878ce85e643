/*
 * Copies a customer's name, gender, birth date and the edit flag into fields at construction, then
 * renders them as display strings, using "Add" or "--" where data is missing. The resources taken
 * from the context are used only to render gender text and are left out of equality and hashing.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.models.Gender;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.services.bean.profile.Customer;

import java.util.Objects;

public class CustomerSummaryViewModel {

    private final String firstName;
    private final String lastName;
    private final Gender gender;
    private final String dateOfBirth;
    private final Resources resources;
    private final boolean editable;

    public CustomerSummaryViewModel(Customer customer, boolean canEdit, Context context) {
        firstName = customer.getFirstName();
        lastName = customer.getLastName();
        // Gender is resolved once from the abbreviation code; a null result is shown as "--" by
        // getGenderText.
        gender = Gender.fromAbbreviation(customer.getGenderCode());
        dateOfBirth = customer.getDateOfBirth();
        editable = canEdit;
        resources = context.getResources();
    }

    public String getDateOfBirthText() {
        // The stored date must be in yyyy-MM-dd form: it is parsed into a calendar and then
        // reformatted using the given style value.
        return dateOfBirth == null ? "Add" : DateFormatter.formatCalendarWithStyle(DateFormatter.parseCalendar(dateOfBirth, "yyyy-MM-dd"), 524308);
    }

    public String getGenderText() {
        return gender == null ? "--" : gender.fullString(resources);
    }

    public String getViewLabel() {
        return "View";
    }

    public String getFullNameText() {
        // Both names are required: first name "Ana" with last name "Lee" gives "Ana Lee", but
        // "Ana" with a null last name gives "Add".
        return firstName == null || lastName == null ? "Add" : String.format("%s %s", firstName, lastName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomerSummaryViewModel that = (CustomerSummaryViewModel) o;
        // editable is part of equality, so the same customer shown read-only and shown editable
        // are not equal.
        if (editable != that.editable) return false;
        if (!Objects.equals(dateOfBirth, that.dateOfBirth)) return false;
        if (!Objects.equals(firstName, that.firstName)) return false;
        if (!Objects.equals(gender, that.gender)) return false;
        return Objects.equals(lastName, that.lastName);
    }

    @Override
    public int hashCode() {
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
        result = 31 * result + (editable ? 1 : 0);
        return result;
    }
}
