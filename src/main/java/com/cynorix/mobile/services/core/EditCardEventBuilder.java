package com.cynorix.mobile.services.core;

import com.cynorix.mobile.android.payment.FormOfPayment;

/**
 * Event that a form of payment is about to be edited (or a new card entered): carries the form of
 * payment in question.
 */
public class EditCardEventBuilder extends TypedPayload {
    /**
     * Null until setFormOfPayment is called. The constructor sets only the event type.
     */
    private FormOfPayment formOfPayment;

    public EditCardEventBuilder(String type) {
        super(type);
    }

    public FormOfPayment getFormOfPayment() {
        return formOfPayment;
    }

    public void setFormOfPayment(FormOfPayment formOfPayment) {
        this.formOfPayment = formOfPayment;
    }
}
