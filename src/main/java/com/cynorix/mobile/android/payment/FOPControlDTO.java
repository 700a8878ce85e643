package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.profile.AddressProfile;

/**
 * What the purchase summary's form of payment control holds when the purchase is submitted: the
 * card (form of payment), its billing address, and whether the entries passed the control's
 * checks.
 */
public class FOPControlDTO {

    private final FormOfPayment formOfPayment;
    private final AddressProfile address;
    private final boolean valid;

    public FOPControlDTO(FormOfPayment formOfPayment, AddressProfile address, boolean valid) {
        this.formOfPayment = formOfPayment;
        this.address = address;
        this.valid = valid;
    }

    public FormOfPayment getFormOfPayment() {
        return formOfPayment;
    }

    public AddressProfile getAddress() {
        return address;
    }

    public boolean isValid() {
        return valid;
    }
}
