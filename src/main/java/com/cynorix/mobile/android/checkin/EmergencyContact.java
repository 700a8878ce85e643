package com.cynorix.mobile.android.checkin;

import com.google.gson.annotations.Expose;

/** A passenger's emergency contact during check-in: name, phone and three-letter country code. */
public class EmergencyContact implements java.io.Serializable {
    @Expose
    private String givenName;
    @Expose
    private String surname;
    @Expose
    private String phone;
    @Expose
    private String country;

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getContactFirstName() {
        return givenName;
    }

    public String getContactLastName() {
        return surname;
    }

    public String getContactPhoneNumber() {
        return phone;
    }
}
