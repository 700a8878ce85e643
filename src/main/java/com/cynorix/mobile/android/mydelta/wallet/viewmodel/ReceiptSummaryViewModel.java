/*
 * Computes the route, passenger, seat and add-on visibilities and one fare amount for a receipt
 * summary. Product types are compared case-insensitively against strings read through
 * ResourceHelper, using a Matcher2 from typeFilter applied by CollectionUtils2.filterList. The
 * constructor stores the resource helper first, because every later step reads it. It then sets
 * the route codes, the flag-driven visibilities, the fare, the meal, baggage and insurance
 * visibilities and the total label, and finally forces the upgrade section GONE.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class ReceiptSummaryViewModel {

    private String fareAmount;
    private String currencyCode;
    private int passengerVisibility = View.VISIBLE;
    private int routeVisibility = View.VISIBLE;
    private int seatVisibility = View.VISIBLE;
    private int originVisibility = View.VISIBLE;
    private int mealVisibility = View.GONE;
    private int baggageVisibility = View.GONE;
    private int insuranceVisibility = View.GONE;
    private int upgradeVisibility = View.VISIBLE;
    private int connectionCount = 0;
    private String originCode;
    private String destinationCode;
    private final String totalLabel;

    private ResourceHelper resourceProvider;

    public ReceiptSummaryViewModel(PaymentInfo paymentInfo, ResourceHelper resourceProvider) {
        // Must come before every helper call below, since resolveVisibility and isTicketProduct
        // read this field.
        this.resourceProvider = resourceProvider;
        // Without a flight, the destination is the city of the first product of the destination
        // type, so at least one such product must exist or get(0) throws. The origin is then
        // hidden and its code stays null.
        if (paymentInfo.hasFlight()) {
            originCode = paymentInfo.getOrigin().getCode();
            destinationCode = paymentInfo.getDestination().getCode();
        } else {
            String destinationType = resourceProvider.getString(StringResources.destinationProductType);
            destinationCode = CollectionUtils2.filterList(typeFilter(destinationType), paymentInfo.getProducts()).get(0).getCityName();
            originVisibility = View.GONE;
        }

        // Recomputed from hasFlight in both branches, so the passenger section follows the flight
        // flag alone.
        passengerVisibility = paymentInfo.hasFlight() ? View.VISIBLE : View.GONE;
        routeVisibility = paymentInfo.hasRoute() ? View.VISIBLE : View.GONE;
        seatVisibility = paymentInfo.hasSeat() ? View.VISIBLE : View.GONE;
        // The product list must not be null here, since the loop in extractFare iterates it
        // directly.
        extractFare(paymentInfo.getProducts());
        mealVisibility = resolveVisibility(StringResources.mealProductType, paymentInfo);
        baggageVisibility = resolveVisibility(StringResources.baggageProductType, paymentInfo);
        insuranceVisibility = resolveVisibility(StringResources.insuranceProductType, paymentInfo);
        totalLabel = resourceProvider.getString(StringResources.totalLabel);
        upgradeVisibility = View.GONE;
    }

    // Visible only when at least one product has the type named by the given string resource.
    private int resolveVisibility(int productType, PaymentInfo paymentInfo) {
        Matcher2<BaseProduct> matcher = typeFilter(resourceProvider.getString(productType));
        // Every product is tested, and one match is enough to make the section VISIBLE.
        return CollectionUtils2.filterList(matcher, paymentInfo.getProducts()).isEmpty() ? View.GONE : View.VISIBLE;
    }

    /**
     * Reads the three fare-type strings from resources on each call. A product with a null type
     * throws, because equalsIgnoreCase is called on the type.
     */
    private boolean isTicketProduct(BaseProduct p) {
        return p.getType().equalsIgnoreCase(resourceProvider.getString(StringResources.primaryFareProductType)) ||
                p.getType().equalsIgnoreCase(resourceProvider.getString(StringResources.secondaryFareProductType)) ||
                p.getType().equalsIgnoreCase(resourceProvider.getString(StringResources.tertiaryFareProductType));
    }

    /**
     * The comparison is case-insensitive and is called on the product's type, so a product with a
     * null type throws when filtered.
     */
    private static boolean matchesType(String type, BaseProduct p) {
        return p.getType().equalsIgnoreCase(type);
    }

    /**
     * The returned matcher captures the string, so the same filter can be applied to any product
     * list.
     */
    public Matcher2<BaseProduct> typeFilter(final String s) {
        return product -> matchesType(s, product);
    }

    /**
     * Takes the fare of only the first ticket-type product and then stops, rather than summing the
     * products. The value is parsed as a float, so "123.456" becomes "123.46". With no ticket
     * product, the amount and currency stay null. A null fare or null total throws.
     */
    private void extractFare(ArrayList<BaseProduct> products) {
        NumberFormat formatter = new DecimalFormat("0.00");
        for (BaseProduct product : products) {
            if (!isTicketProduct(product)) {
                continue;
            }

            TotalFare fare = product.getFare();
            fareAmount = formatter.format(Float.parseFloat(fare.getTotalFare()));
            // Only one product is processed, so currencyCode is still null here, and the two
            // checks simply prefer the base code over the total code.
            if (fare.getBaseCurrencyCode() != null && currencyCode == null) {
                currencyCode = fare.getBaseCurrencyCode();
            }
            if (currencyCode == null && fare.getTotalCurrencyCode() != null) {
                currencyCode = fare.getTotalCurrencyCode();
            }

            break;
        }
    }

    public String getFareAmount() {
        return fareAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPassengerVisibility() {
        return passengerVisibility;
    }

    public int getRouteVisibility() {
        return routeVisibility;
    }

    public int getSeatVisibility() {
        return seatVisibility;
    }

    public int getMealVisibility() {
        return mealVisibility;
    }

    public int getBaggageVisibility() {
        return baggageVisibility;
    }

    public int getInsuranceVisibility() {
        return insuranceVisibility;
    }

    public int getUpgradeVisibility() {
        return upgradeVisibility;
    }

    public int getOriginVisibility() {
        return originVisibility;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getTotalLabel() {
        return totalLabel;
    }
}
