package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

/**
 * One on-time performance figure of a flight: its value (a percentage, or the "unavailable" text)
 * and the symbol shown after it.
 */
public class TimeStatus {
    private String value;
    private String symbol;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /** The value followed by its symbol; empty when there is no value. */
    @Override
    public String toString() {
        if (value == null) {
            return "";
        }
        return symbol != null ? value + symbol : value;
    }
}
