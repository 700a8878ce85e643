package com.cynorix.mobile.android.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Class provides the supported card payment options.
 *
 */

public class PaymentOptionProvider implements IPaymentOptionProvider
{
    /**
     * Each call builds a new list, so callers can add or remove entries without affecting later
     * calls. Entries keep the insertion order shown.
     */
    @Override
    public List<FormOfPayment> getPaymentOptions(boolean showAll)
    {
        // Fixed list of card types, independent of the flag.
        List<FormOfPayment> options = new ArrayList<>();
        options.add(FormOfPayment.create("AX", "American Express"));
        options.add(FormOfPayment.create("VI", "Visa"));
        options.add(FormOfPayment.create("CA", "Mastercard"));
        options.add(FormOfPayment.create("DS", "Discover"));
        options.add(FormOfPayment.create("DC", "Diners"));
        return options;
    }
}
