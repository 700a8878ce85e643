package com.cynorix.mobile.services.bean.baggage.model.request;

import java.io.Serializable;

/** A passenger of a bag purchase: who (name numbers, offer ids), the offer taken and the card. */
public class BagPassenger implements Serializable {

    private static final long serialVersionUID = 1L;

    private String firstNIN;
    private String lastNIN;
    private BagCreditCardInformation creditCardInformation;
    private BagOffer offer;
    private String offerId;
    private String offerPassengerId;

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public BagCreditCardInformation getCreditCardInformation() {
        return creditCardInformation;
    }

    public BagOffer getOffer() {
        return offer;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferPassengerId() {
        return offerPassengerId;
    }

    public static class Builder {
        private final BagPassenger passenger = new BagPassenger();

        public Builder firstNIN(String firstNIN) {
            passenger.firstNIN = firstNIN;
            return this;
        }

        public Builder lastNIN(String lastNIN) {
            passenger.lastNIN = lastNIN;
            return this;
        }

        public Builder creditCardInformation(BagCreditCardInformation creditCardInformation) {
            passenger.creditCardInformation = creditCardInformation;
            return this;
        }

        public Builder offer(BagOffer offer) {
            passenger.offer = offer;
            return this;
        }

        public Builder offerId(String offerId) {
            passenger.offerId = offerId;
            return this;
        }

        public Builder offerPassengerId(String offerPassengerId) {
            passenger.offerPassengerId = offerPassengerId;
            return this;
        }

        public BagPassenger build() {
            return passenger;
        }
    }
}
