package com.cynorix.mobile.android.profile.viewmodel;

import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

import java.util.Objects;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

/**
 * The travel documents section of the profile: the passport banner (the passport's issuing
 * country, with the warning notice shown while the passport is expired or about to expire) and
 * the emergency contact row (the contact's name).
 */
public class ProfileBannerViewModel {

    private final EmergencyContact emergencyContact;
    private final PassportResponse passportResponse;
    private String countryName;

    public ProfileBannerViewModel(EmergencyContact emergencyContact, PassportResponse passportResponse) {
        this.emergencyContact = emergencyContact;
        this.passportResponse = passportResponse;
    }

    private PassportData getPassport() {
        return passportResponse != null ? passportResponse.getPassportData() : null;
    }

    private boolean hasPassport() {
        PassportData passport = getPassport();
        return passport != null && passport.isPassportDataPresent();
    }

    /** The passport handed to the passport screen. */
    public PassportResponse getPassportData() {
        return passportResponse;
    }

    /** The passport's issuing country, three-letter code; null without a passport. */
    public String getCountryCode() {
        return hasPassport() ? getPassport().getIssuingCountry() : null;
    }

    /** The issuing country's name, set by the section before the banner is bound. */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getBannerText() {
        return hasPassport() && countryName != null ? countryName : "";
    }

    public NoticeState getNoticeState() {
        PassportData passport = getPassport();
        boolean warn = hasPassport() && (passport.isExpired() || passport.isGettingExpired());
        return new NoticeBuilder().setVisible(warn).getState();
    }

    /** "First Last" of the emergency contact; empty when there is none. */
    public String getEmergencyContactText() {
        if (emergencyContact == null) {
            return "";
        }
        String first = emergencyContact.getGivenName() != null ? emergencyContact.getGivenName() : "";
        String last = emergencyContact.getSurname() != null ? emergencyContact.getSurname() : "";
        return (first + " " + last).trim();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileBannerViewModel)) return false;
        ProfileBannerViewModel other = (ProfileBannerViewModel) o;
        return Objects.equals(emergencyContact, other.emergencyContact)
                && Objects.equals(passportResponse, other.passportResponse);
    }

    @Override
    public int hashCode() {
        return Objects.hash(emergencyContact, passportResponse);
    }
}
