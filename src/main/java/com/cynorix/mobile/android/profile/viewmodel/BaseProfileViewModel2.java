/*
 * Builds a profile screen's section view models from one retrieved profile response, so each
 * section reads data from a sub-model created once in the constructor. The constructor takes the
 * customer out of the response and hands that same customer to several sections. Passport data,
 * the edit flag, the biometric helper and entertainment preferences go only to the sections that
 * use them. Getters return the stored sections, except entertainment preferences, which are
 * wrapped in a new view model on each call. Subclasses may change the protected visibility field,
 * which takes part in equality and hashing along with every section.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences;
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel2;
import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;
import com.cynorix.mobile.services.bean.profile.BusinessTripAgreementInfo;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.Preferences;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.bean.profile.SpecialNeeds;

import java.util.List;
import java.util.Objects;

import features.FeatureFlags;

public abstract class BaseProfileViewModel2 {

    private final CustomerSummaryViewModel customerSummary;
    private final ContactDetailsViewModel contactDetails;
    private final PreferencesViewModel preferences;
    private final SpecialNeedsViewModel specialNeeds;
    private final ContactReasonSummary contactReasons;
    private final NewProfileViewModel businessTrip;
    private final ProfileBannerViewModel emergencyContact;
    private final CredentialsViewModel username;
    private final BiometricViewModel biometric;
    private final EntertainmentPreferences entertainmentPreferences;
    /**
     * Starts as View.GONE and nothing in this class assigns it again, so it stays GONE unless a
     * subclass changes it.
     */
    protected int visibility = View.GONE;


    /**
     * The response, its profile response, its customer and the context are all dereferenced
     * without checks, so none of them may be null; the biometric helper goes to
     * BiometricViewModel, whose parameter is marked non-null.
     */
    public BaseProfileViewModel2(RetrieveProfileResponse retrieveProfileResponse, PassportResponse passportResponse, boolean canEdit, Context context, Biometric biometric, EntertainmentPreferences entertainmentPreferences) {
        Customer customer = retrieveProfileResponse.getProfileResponse().getCustomer();
        List<BusinessTripAgreementInfo> businessTripAgreementInfo = retrieveProfileResponse.getBusinessTripAgreementInfo();

        customerSummary = new CustomerSummaryViewModel(customer, canEdit, context);
        contactDetails = new ContactDetailsViewModel(customer);
        Preferences customerPreferences = customer.getPreferences();
        preferences = new PreferencesViewModel(customerPreferences, context);
        // Customer preferences may be absent, so special needs and emergency contact fall back to
        // null and those section models receive null instead of the constructor throwing.
        SpecialNeeds mealServices = customerPreferences != null ? customerPreferences.getSpecialNeeds() : null;
        EmergencyContact emergencyContact = customerPreferences != null ? customerPreferences.getEmergencyContact() : null;
        specialNeeds = new SpecialNeedsViewModel(mealServices);
        contactReasons = new ContactReasonSummary(customer);
        // The business-trip section gets the customer, the response's agreement list and the
        // context's resources together.
        businessTrip = new NewProfileViewModel(customer, businessTripAgreementInfo, context.getResources());
        // The local emergencyContact variable shadows the field, which is why the assignment goes
        // through this; the banner combines that contact with the passport response.
        this.emergencyContact = new ProfileBannerViewModel(emergencyContact, passportResponse);
        username = new CredentialsViewModel(customer.getUsername());
        this.biometric = new BiometricViewModel(biometric);
        // Kept as the raw model; getEntertainmentPreferences wraps it only when asked.
        this.entertainmentPreferences = entertainmentPreferences;
    }

    public CustomerSummaryViewModel getCustomerSummary() {
        return customerSummary;
    }

    public ContactDetailsViewModel getContactDetails() {
        return contactDetails;
    }

    public BiometricViewModel getBiometric() {
        return biometric;
    }

    @Nullable
    public EntertainmentPreferencesViewModel2 getEntertainmentPreferences() {
        // Each call builds a new wrapper, so two calls never return the same object; the result is
        // null when no preferences were passed to the constructor.
        return entertainmentPreferences != null ? new EntertainmentPreferencesViewModel2(entertainmentPreferences) : null;
    }

    public int getVisibility() {
        return visibility;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so two different subclasses with equal sections
        // and visibility compare equal.
        if (!(o instanceof BaseProfileViewModel2)) return false;

        BaseProfileViewModel2 viewModel = (BaseProfileViewModel2) o;

        // The primitive visibility is checked first as the cheapest test; the sections follow,
        // each compared null-safely through Objects.equals.
        if (visibility != viewModel.visibility) return false;
        if (!Objects.equals(customerSummary, viewModel.customerSummary))
            return false;
        if (!Objects.equals(contactDetails, viewModel.contactDetails))
            return false;
        if (!Objects.equals(preferences, viewModel.preferences))
            return false;
        if (!Objects.equals(specialNeeds, viewModel.specialNeeds))
            return false;
        if (!Objects.equals(contactReasons, viewModel.contactReasons))
            return false;
        if (!Objects.equals(businessTrip, viewModel.businessTrip))
            return false;
        if (!Objects.equals(emergencyContact, viewModel.emergencyContact))
            return false;
        if (!Objects.equals(biometric, viewModel.biometric)) return false;
        if (!Objects.equals(entertainmentPreferences, viewModel.entertainmentPreferences)) return false;
        return Objects.equals(username, viewModel.username);
    }

    public ProfileBannerViewModel getEmergencyContact() {
        return emergencyContact;
    }

    public CredentialsViewModel getUsername() {
        return username;
    }

    public NewProfileViewModel getBusinessTrip() {
        return businessTrip;
    }

    @Override
    public int hashCode() {
        // Folds each field into the result with the 31 multiplier in a fixed order, covering the
        // same eleven fields that equals compares, so equal objects hash the same.
        int result = customerSummary != null ? customerSummary.hashCode() : 0;
        result = 31 * result + (contactDetails != null ? contactDetails.hashCode() : 0);
        result = 31 * result + (preferences != null ? preferences.hashCode() : 0);
        result = 31 * result + (specialNeeds != null ? specialNeeds.hashCode() : 0);
        result = 31 * result + (contactReasons != null ? contactReasons.hashCode() : 0);
        result = 31 * result + (businessTrip != null ? businessTrip.hashCode() : 0);
        result = 31 * result + (emergencyContact != null ? emergencyContact.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (biometric != null ? biometric.hashCode() : 0);
        result = 31 * result + visibility;
        result = 31 * result + (entertainmentPreferences != null ? entertainmentPreferences.hashCode() : 0);
        return result;
    }

    public ContactReasonSummary getContactReasons() {
        return contactReasons;
    }

    public PreferencesViewModel getPreferences() {
        return preferences;
    }

    public boolean isBiometricAvailable() {
        // True only when the helper reports it can authenticate, because getBiometricVisibility
        // maps that case to View.VISIBLE and every other case to GONE.
        return biometric.getBiometricVisibility() == View.VISIBLE;
    }

    public boolean hasLoginInfoFeature(FeatureFlags featureFlags) {
        // Reads only the flags passed in; the profile data plays no part, so the answer follows
        // whatever FeatureFlags instance the caller supplies.
        return featureFlags.isEnabled(Feature.LOGIN_INFO);
    }

    public boolean hasLoyaltyFeature(FeatureFlags featureFlags) {
        return featureFlags.isEnabled(Feature.LOYALTY_PROGRAM);
    }
}
