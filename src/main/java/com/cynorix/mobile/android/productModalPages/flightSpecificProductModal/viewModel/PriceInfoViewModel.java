package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

/** The price of one cabin in the product modal: amount, currency symbol, description and miles. */
public class PriceInfoViewModel {
    private String price;
    private String currencySymbol;
    private String priceDescription;
    private String miles;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getMiles() {
        return miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }
}
