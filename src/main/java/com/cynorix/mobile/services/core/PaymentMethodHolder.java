/*
 * Event-bus payload that carries a single FormOfPayment for subscribers of its type; the value
 * stays null until setFormOfPayment is called.
 */
package com.cynorix.mobile.services.core;

import com.cynorix.mobile.android.payment.FormOfPayment;

/**
 * Payload carrying a form of payment
 *
 */
public class PaymentMethodHolder extends TypedPayload {
    private FormOfPayment formOfPayment;

    public PaymentMethodHolder(String type) {
        super(type);
    }

    public FormOfPayment getFormOfPayment() {
        return formOfPayment;
    }

    public void setFormOfPayment(FormOfPayment formOfPayment) {
        this.formOfPayment = formOfPayment;
    }
}
