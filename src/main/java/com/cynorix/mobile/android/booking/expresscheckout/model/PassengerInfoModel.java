package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The traveller of an express checkout as the pax section shows it: name, date of birth, gender
 * (its full word, or "--" when not given), contact details, SkyMiles and Known Traveler numbers.
 */
public class PassengerInfoModel implements ProguardJsonMappable {

    @Expose private String firstName;
    @Expose private String lastName;
    @Expose private String dob;
    @Expose private String genderFullString;
    @Expose private String email;
    @Expose private String phone;
    @Expose private String skyMilesNumber;
    @Expose private String knownTravelerNumber;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDOB() {
        return dob;
    }

    public String getGenderFullString() {
        return genderFullString;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getSkyMilesNumber() {
        return skyMilesNumber;
    }

    public String getKnownTravelerNumber() {
        return knownTravelerNumber;
    }
}
