package com.cynorix.mobile.android.payment;

import java.util.List;

/**
 * Supplies the forms of payment listed on a payment selection screen.
 */
public interface IPaymentOptionProvider {

    /**
     * Retrieves a list of FormOfPayment to display in the payment selection
     * */
    List<FormOfPayment> getPaymentOptions(boolean ismaf);
}
