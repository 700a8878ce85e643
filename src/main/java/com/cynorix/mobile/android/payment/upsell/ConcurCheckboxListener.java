package com.cynorix.mobile.android.payment.upsell;

/**
 * Told when the traveller ticks or clears the footer's box for sending the receipt to SAP Concur.
 */
public interface ConcurCheckboxListener {
    void onConcurCheckboxChanged(boolean checked);
}
