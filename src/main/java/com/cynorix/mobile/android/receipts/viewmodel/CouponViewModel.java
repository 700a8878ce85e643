/*
 * Turns one Coupon into display strings for a recycler row: the description, the total amount's
 * code, symbol and formatted text, and the flight's number and endpoints. Every value is read once
 * in the constructor and kept in a final field, so the object shows the coupon as it was when
 * built. The currency getters treat "miles" specially: they blank the symbol, lowercase the code
 * and reformat the amount.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Coupon;
import com.cynorix.mobile.android.receipts.model.Flight;

import formatting.CurrencyFormatter;

import java.util.Locale;

public abstract class CouponViewModel extends BaseObservable implements RecyclerComponent {

    @Bindable
    private final String description;

    @Bindable
    private final String currencyCode;

    @Bindable
    private final String currencySymbol;

    @Bindable
    private final String formattedAmount;

    @Bindable
    private final String flightNumber;

    @Bindable
    private final String origin;

    @Bindable
    private final String destination;

    /**
     * The coupon, its total, the total amount and its flight must all be non-null, because each
     * one is dereferenced here.
     */
    public CouponViewModel(Coupon coupon) {
        description = coupon.getDescription();

        Amount couponTotalAmount = coupon.getTotal().getTotalAmount();
        currencyCode = couponTotalAmount.getCurrencyCode();
        currencySymbol = couponTotalAmount.getCurrencySymbol();
        formattedAmount = couponTotalAmount.format();

        Flight flight = coupon.getFlight();
        flightNumber = flight.getFlightNumber();
        origin = flight.getOrigin();
        destination = flight.getDestination();
    }

    public String getCurrencySymbol() {
        // This compares the symbol itself, not the code, to "miles" in any case; a match yields an
        // empty string so that no symbol is shown.
        return !"miles".equalsIgnoreCase(currencySymbol) ? currencySymbol : "";
    }

    public String getFormattedAmount() {
        if ("miles".equalsIgnoreCase(currencyCode)) {
            // For miles the stored text is parsed back with Double.valueOf and reformatted, so it
            // must be a plain number such as "12500"; any other text throws NumberFormatException.
            return CurrencyFormatter.formatAmount(Double.valueOf(formattedAmount));
        }

        return formattedAmount;
    }

    public String getCurrencyCode() {
        // Only a miles code is changed: "MILES" becomes "miles", while "USD" passes through
        // unchanged.
        return "miles".equalsIgnoreCase(currencyCode) ? currencyCode.toLowerCase(Locale.ROOT) : currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOrigin() {
        return origin;
    }
}
