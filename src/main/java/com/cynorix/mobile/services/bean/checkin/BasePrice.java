package com.cynorix.mobile.services.bean.checkin;

/**
 * A price as the check-in service gives it: the total as text and its currency.
 */
public class BasePrice {

    private String total;
    private String currency;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
