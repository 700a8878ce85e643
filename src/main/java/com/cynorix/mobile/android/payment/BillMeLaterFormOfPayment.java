/*
 * Payment form whose paid-with line is always the fixed bill-me-later text, needing neither type
 * nor account number.
 */
package com.cynorix.mobile.android.payment;

public class BillMeLaterFormOfPayment extends FormOfPayment {
    public static final String PAID_WITH_BILL_ME_LATER = "PAID WITH BILL ME LATER";

    @Override
    public boolean canShowPaidWithText() {
        return true;
    }

    @Override
    public String getPaidWithText() {
        return PAID_WITH_BILL_ME_LATER;
    }
}
