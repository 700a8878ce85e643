package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Total price of the order for all travelers, and its currency.
 */
public class Fare implements ProguardJsonMappable {

    @Expose
    private String totalForAllPaxNoCurrency;

    @Expose
    private String currencyCode;

    private Fare() {
    }

    public String getTotalForAllPaxNoCurrency() {
        return totalForAllPaxNoCurrency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public static class Builder {

        private final Fare built = new Fare();

        public Builder withTotalForAllPaxNoCurrency(String totalForAllPaxNoCurrency) {
            built.totalForAllPaxNoCurrency = totalForAllPaxNoCurrency;
            return this;
        }

        public Builder withCurrencyCode(String currencyCode) {
            built.currencyCode = currencyCode;
            return this;
        }

        public Fare build() {
            return built;
        }
    }
}
