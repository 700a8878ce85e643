package com.cynorix.mobile.services.bean.checkin;

/**
 * One bag a passenger may check: its type ("FREE", "EXCESS", "NONE", ...) and its price.
 */
public class CheckinBaggage {

    private String type;
    private BasePrice baggagePrice;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BasePrice getBaggagePrice() {
        return baggagePrice;
    }

    public void setBaggagePrice(BasePrice baggagePrice) {
        this.baggagePrice = baggagePrice;
    }
}
