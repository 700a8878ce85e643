package com.cynorix.mobile.services.bean.baggage.model.request;

import java.io.Serializable;

/** The card a bag purchase is paid with; travels back from the payment screen as an extra. */
public class BagCreditCardInformation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cardNumber;
    private String cardType;
    private String firstName;
    private String lastName;
    private String expirationMonth;
    private String expirationYear;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public static class Builder {
        private final BagCreditCardInformation info = new BagCreditCardInformation();

        public Builder cardNumber(String cardNumber) {
            info.cardNumber = cardNumber;
            return this;
        }

        public Builder cardType(String cardType) {
            info.cardType = cardType;
            return this;
        }

        public Builder firstName(String firstName) {
            info.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            info.lastName = lastName;
            return this;
        }

        public Builder expirationMonth(String expirationMonth) {
            info.expirationMonth = expirationMonth;
            return this;
        }

        public Builder expirationYear(String expirationYear) {
            info.expirationYear = expirationYear;
            return this;
        }

        public BagCreditCardInformation build() {
            return info;
        }
    }
}
