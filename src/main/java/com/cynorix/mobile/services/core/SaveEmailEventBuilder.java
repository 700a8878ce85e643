/*
 * Event-bus payload that bundles profile contact data with verified, primary and preferred flags.
 * The contact data is a phone, an email, an address profile and a form of payment, and any
 * combination of them may be set. Unset objects read back as null and unset flags as false. Only
 * preferred has a getter, so verified and primary cannot be read from outside the class.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.Phone;

/**
 * Payload carrying profile contact data and related flags.
 *
 */
public class SaveEmailEventBuilder extends TypedPayload {

    private boolean verified;
    private boolean primary;
    private boolean preferred;

    /**
     * Each setter stores the reference it is given, and each getter returns that same reference.
     */
    private Phone phone;
    private Email email;
    private AddressProfile addressProfile;
    private FormOfPayment formOfPayment;

    public SaveEmailEventBuilder(String type) {
        super(type);
    }

    public AddressProfile getAddressProfile() {
        return addressProfile;
    }

    public Email getEmail() {
        return email;
    }

    public FormOfPayment getFormOfPayment() {
        return formOfPayment;
    }

    public Phone getPhone() {
        return phone;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {

        this.preferred = preferred;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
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

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
