/*
 * Prepares one passenger's row in the per-passenger cost breakdown: name, flight cost, eCredit
 * total, remaining eCredit and remaining cost. The constructor builds every string once, so the
 * model is a snapshot of the totals passed in. Only the eCredit total gets further formatting, and
 * that happens when it is read.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalCostPerPassenger;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

public class CheckoutCostPerPaxViewModel implements ViewModel {
    private String passengerName;
    private String flightCost;
    private String totalECreditAmount;
    private String remainingECreditAmount;
    private String remainingCost;

    /**
     * Every money field of the passenger total, and the currency model under each, must be
     * non-null, since each is dereferenced without checks.
     */
    public CheckoutCostPerPaxViewModel(TotalCostPerPassenger totalCostPerPassenger, Context context) {
        // The first and last names fill passenger_full_name, so that string resource sets the name
        // order, not this code.
        this.passengerName = context.getString(R.string.passenger_full_name, totalCostPerPassenger.getFirstName(),
                totalCostPerPassenger.getLastName());

        // Each of the four amounts uses formatWithSymbolAndCode with the code and amount from its
        // own currency model, so one row can show different currencies if the inputs differ.
        this.flightCost = AirlineCurrency.formatWithSymbolAndCode(
                totalCostPerPassenger.getFlightCost()
                        .getCurrency()
                        .getCode(),
                totalCostPerPassenger.getFlightCost()
                        .getCurrency()
                        .getAmount());

        this.totalECreditAmount = AirlineCurrency.formatWithSymbolAndCode(
                totalCostPerPassenger.getTotalECreditAmount()
                        .getCurrency()
                        .getCode(),
                totalCostPerPassenger.getTotalECreditAmount()
                        .getCurrency()
                        .getAmount());

        this.remainingECreditAmount = AirlineCurrency.formatWithSymbolAndCode(
                totalCostPerPassenger.getRemainingECreditAmount()
                        .getCurrency()
                        .getCode(),
                totalCostPerPassenger.getRemainingECreditAmount()
                        .getCurrency()
                        .getAmount());

        this.remainingCost = AirlineCurrency.formatWithSymbolAndCode(
                totalCostPerPassenger.getRemainingCost()
                        .getCurrency()
                        .getCode(),
                totalCostPerPassenger.getRemainingCost()
                        .getCurrency()
                        .getAmount());
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getFlightCost() {
        return flightCost;
    }

    /**
     * Only the eCredit total goes through dralavik_price_deduction_format, which shows it as a
     * deduction. The stored value is the plain formatted amount, so formatting it again in the
     * constructor would wrap it twice.
     */
    public String getTotalECreditAmount(Context context) {
        return context.getString(R.string.dralavik_price_deduction_format, totalECreditAmount);
    }

    public String getRemainingECreditAmount() {
        return remainingECreditAmount;
    }

    public String getRemainingCost() {
        return remainingCost;
    }

    @Override
    public int dataBindingVariable() {
        return 179;
    }

    @Override
    public int layoutResId() {
        return R.layout.checkout_cost_per_pax_item;
    }
}
