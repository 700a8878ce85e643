/*
 * Reduces a customer's address, phone and email lists to one entry each and formats them as
 * display text, showing "Add" where nothing is on file. The constructor loads the address, then
 * the phone, then the email into plain string fields, and the text getters only read those fields.
 * For addresses and email, an entry marked primary wins over the first entry; the phone is always
 * the first entry. Equality and hashing cover all eight stored strings.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.Phone;

import java.util.ArrayList;

public class ContactDetailsViewModel {

    private String addressLine1;
    private String addressLine4;
    private String addressLine7;
    private String addressLine9;
    private String areaCode;
    private String countryCode;
    private String phoneNumber;
    private String emailAddress;

    public ContactDetailsViewModel(Customer customer) {
        loadPrimaryAddress(customer);
        loadPrimaryPhone(customer);
        loadPrimaryEmail(customer);
    }

    private void loadPrimaryEmail(Customer customer) {
        // The first email flagged primary supplies the address; if none is flagged, or the flagged
        // one has a null address, the first email's address is used instead.
        ArrayList<Email> emails = customer.getEmails();

        if(emails==null || emails.isEmpty()){
            return;
        }

        for (Email email : emails) {
            if (email.isPrimaryAddress()) {
                emailAddress = email.getEmailAddress();
                break;
            }
        }

        if (emailAddress == null) {
            emailAddress = emails.get(0).getEmailAddress();
        }
    }

    private void loadPrimaryPhone(Customer customer) {
        ArrayList<Phone> phones = customer.getPhones();

        if(phones==null || phones.isEmpty()){
            return;
        }

        // No primary flag is checked for phones; the list is known to be non-empty here, and the
        // phone comes from CollectionUtils2.firstOrNull.
        Phone phone = CollectionUtils2.firstOrNull(phones);
        countryCode = phone.getCountryCode();
        areaCode = phone.getAreaCode();
        phoneNumber = phone.getPhoneNumber();
    }

    private boolean hasNoContactDetails() {
        // Only the four address lines count here, so a customer with a phone or email but no
        // address still has "no contact details" for address purposes.
        return addressLine1 == null &&
                addressLine4 == null &&
                addressLine7 == null &&
                addressLine9 == null;
    }

    private void applyAddress(AddressProfile addressProfile) {
        addressLine1 = addressProfile.getAddressLine1();
        addressLine4 = addressProfile.getAddressLine4();
        addressLine7 = addressProfile.getAddressLine7();
        addressLine9 = addressProfile.getAddressLine9();
    }

    public String getAddressText() {
        // Returns "Add" only when all four lines are null.
        if (hasNoContactDetails()) {
            return "Add";
        }

        // For example, lines "1 Main St", "Springfield", "IL" and "62701" give "1 Main
        // St\nSpringfield, IL 62701"; a null addressLine7 is dropped together with its trailing
        // space, giving "Springfield, 62701".
        return String.format("%s\n%s, %s%s",
                addressLine1,
                addressLine4,
                addressLine7 == null ? "" : (addressLine7 + " "),
                addressLine9);
    }

    public String getEmailText() {
        return emailAddress == null ? "Add" : emailAddress;
    }

    /**
     * Public, and also called from the constructor. The first address flagged primary always
     * overwrites the lines. Without a flagged address, the first address is applied only while all
     * lines are still null, so a later call with no primary entry leaves earlier lines in place.
     */
    public void loadPrimaryAddress(Customer customer) {
        ArrayList<AddressProfile> addresses = customer.getAddresses();

        if (addresses == null || addresses.isEmpty()) {
            return;
        }

        for (AddressProfile address : addresses) {
            if (address.isPrimaryAddressIndicator()) {
                applyAddress(address);
                return;
            }
        }

        if (hasNoContactDetails()) {
            applyAddress(addresses.get(0));
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        ContactDetailsViewModel that = (ContactDetailsViewModel) o;

        if (addressLine1 != null ? !addressLine1.equals(that.addressLine1) : that.addressLine1 != null)
            return false;
        if (addressLine4 != null ? !addressLine4.equals(that.addressLine4) : that.addressLine4 != null)
            return false;
        if (emailAddress != null ? !emailAddress.equals(that.emailAddress) : that.emailAddress != null)
            return false;
        if (areaCode != null ? !areaCode.equals(that.areaCode) : that.areaCode != null)
            return false;
        if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null)
            return false;
        if (phoneNumber != null ? !phoneNumber.equals(that.phoneNumber) : that.phoneNumber != null)
            return false;
        if (addressLine7 != null ? !addressLine7.equals(that.addressLine7) : that.addressLine7 != null)
            return false;
        return addressLine9 != null ? addressLine9.equals(that.addressLine9) : that.addressLine9 == null;
    }

    public String getPhoneText() {
        // "Add" appears only when all three parts are null; any single part is enough to format
        // something.
        if (countryCode == null && areaCode == null && phoneNumber == null) {
            return "Add";
        }

        // For a supported country code, the area code and number are joined without a separator
        // and passed to the shared formatter; any other code falls through to the manual format
        // below.
        if (DeltaAndroidUIUtils.isSupportedCountryCode(countryCode)) {
            String nationalNumber = areaCode == null ? phoneNumber : areaCode + phoneNumber;
            return DeltaAndroidUIUtils.formatPhoneNumber(countryCode, nationalNumber);
        }

        // For a code that is not supported, country "44", area "20" and number "79460000" give
        // "+44 (20) 79460000"; with no area code and no country code the result is the bare
        // number.
        String areaCodeBlock = areaCode == null
                ? phoneNumber
                : String.format("(%s) %s", areaCode, phoneNumber);

        if (countryCode != null) {
            return String.format("+%s %s", countryCode, areaCodeBlock);
        }

        return areaCodeBlock;
    }

    @Override
    public int hashCode() {
        // The fields are hashed in a different order from the one equals checks them in, which is
        // harmless because the same eight fields are covered.
        int result = addressLine1 != null ? addressLine1.hashCode() : 0;
        result = 31 * result + (addressLine4 != null ? addressLine4.hashCode() : 0);
        result = 31 * result + (addressLine7 != null ? addressLine7.hashCode() : 0);
        result = 31 * result + (addressLine9 != null ? addressLine9.hashCode() : 0);
        result = 31 * result + (areaCode != null ? areaCode.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (emailAddress != null ? emailAddress.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        return result;
    }
}
