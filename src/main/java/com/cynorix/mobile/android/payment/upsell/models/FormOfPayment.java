package com.cynorix.mobile.android.payment.upsell.models;

import java.util.List;

/**
 * The forms of payment the purchase summary offers: the traveller's saved cards and email
 * addresses.
 */
public class FormOfPayment {
    private List<CardModel> cards;
    private List<EmailModel> emailAddresses;

    public List<CardModel> getCards() {
        return cards;
    }

    public List<EmailModel> getEmailAddresses() {
        return emailAddresses;
    }
}
