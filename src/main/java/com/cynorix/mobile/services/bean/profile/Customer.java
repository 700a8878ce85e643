package com.cynorix.mobile.services.bean.profile;

import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The customer of a profile: name, birth date, gender, username, loyalty account and the emails,
 * phones and addresses on file.
 */
public class Customer implements Serializable {
    @Expose
    private String id;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String dateOfBirth;
    @Expose
    private String gender;
    @Expose
    private String genderCode;
    @Expose
    private String username;
    @Expose
    private LoyaltyAccount loyaltyAccount;
    @Expose
    private ArrayList<Email> emails;
    @Expose
    private ArrayList<Phone> phones;
    @Expose
    private ArrayList<AddressProfile> addresses;
    @Expose
    private List<FreqFlyerProgram> freqFlyerProgs;
    @Expose
    private List<SalesAffiliation> salesAffiliations;
    @Expose
    private List<LoyaltyMemberCorporateAgreement> loyaltyMemberCorporateAgreement;
    @Expose
    private ArrayList<FormOfPayment> formOfPayments = new ArrayList<>();
    @Expose
    private Preferences preferences;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(String genderCode) {
        this.genderCode = genderCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public LoyaltyAccount getLoyaltyAccount() {
        return loyaltyAccount;
    }

    public void setLoyaltyAccount(LoyaltyAccount loyaltyAccount) {
        this.loyaltyAccount = loyaltyAccount;
    }

    public ArrayList<Email> getEmails() {
        return emails;
    }

    public void setEmails(ArrayList<Email> emails) {
        this.emails = emails;
    }

    public ArrayList<Phone> getPhones() {
        return phones;
    }

    public void setPhones(ArrayList<Phone> phones) {
        this.phones = phones;
    }

    public ArrayList<AddressProfile> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<AddressProfile> addresses) {
        this.addresses = addresses;
    }

    public List<FreqFlyerProgram> getFreqFlyerProgs() {
        return freqFlyerProgs;
    }

    public List<SalesAffiliation> getSalesAffiliations() {
        return salesAffiliations;
    }

    public List<LoyaltyMemberCorporateAgreement> getLoyaltyMemberCorporateAgreement() {
        return loyaltyMemberCorporateAgreement;
    }

    public ArrayList<FormOfPayment> getFormOfPayments() {
        return formOfPayments;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    /** First and last name, as far as they are known. */
    public String getFullName() {
        if (firstName == null) return lastName == null ? "" : lastName;
        return lastName == null ? firstName : firstName + " " + lastName;
    }
}
