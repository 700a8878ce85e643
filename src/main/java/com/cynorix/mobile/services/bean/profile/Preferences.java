package com.cynorix.mobile.services.bean.profile;

import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * The travel preferences of a profile: seat, home airport, complimentary upgrades, special needs
 * and the emergency contact.
 */
public class Preferences implements Serializable {
    @Expose
    private SeatPreferenceType seatPreferenceType;
    @Expose
    private String userProvidedPrefHomeArptCd;
    @Expose
    private List<CabinUpgradePreference> cabinUpgradePreferences;
    @Expose
    private SpecialNeeds specialNeeds;
    @Expose
    private EmergencyContact emergencyContact;

    public SeatPreferenceType seatPreferenceType() {
        return seatPreferenceType;
    }

    public String getUserProvidedPrefHomeArptCd() {
        return userProvidedPrefHomeArptCd;
    }

    public List<CabinUpgradePreference> getCabinUpgradePreferences() {
        return cabinUpgradePreferences;
    }

    public SpecialNeeds getSpecialNeeds() {
        return specialNeeds;
    }

    public EmergencyContact getEmergencyContact() {
        return emergencyContact;
    }
}
