/*
 * Carries the state of a payment form: the form of payment, the billing address profile, the
 * selected state, and whether an existing payment is being edited. Fields start as null or false
 * and change only through the setters. CardExpiryFormatter reads the form of payment from here, so
 * it must be set before calling that class.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.internationalcheckin.State;
import com.cynorix.mobile.services.bean.profile.AddressProfile;

public class PaymentFormData {

    private FormOfPayment formOfPayment;
    private AddressProfile addressProfile;
    private State state;
    /**
     * Separate from the form of payment's own edit flag, which is the one CardExpiryFormatter
     * checks.
     */
    private boolean editing;

    public AddressProfile getAddressProfile() {
        return addressProfile;
    }

    public FormOfPayment getFormOfPayment() {
        return formOfPayment;
    }

    public State getState() {
        return state;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setAddressProfile(AddressProfile addressProfile) {
        this.addressProfile = addressProfile;
    }

    public void setFormOfPayment(FormOfPayment formOfPayment) {
        this.formOfPayment = formOfPayment;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
