/*
 * Builds one preformatted cost row per passenger for the e-credit breakdown. The static factory
 * walks the passenger cost list and numbers the passengers from 1. The constructor formats the
 * passenger name, flight cost, total and remaining e-credit, and remaining cost once, using
 * CurrencyFormatter. The getters then return these strings, wrapping only the total e-credit in a
 * format resource at read time.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.ECreditAmountModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalCostPerPassenger;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;

import java.util.ArrayList;
import java.util.List;

import currency.CurrencyFormatter;

public class CheckoutCostPerPaxViewModel implements RecyclerComponent {

    private final String passengerName;
    private final String flightCost;
    private final String totalECreditAmount;
    private final String remainingECreditAmount;
    private final String remainingCost;

    public CheckoutCostPerPaxViewModel(TotalCostPerPassenger totalCostPerPassenger, Context context,
                                       int passengerNumber) {
        // Guests get a numbered name from the guest resource, using the number passed in. Other
        // passengers get a name from their first and last names.
        passengerName = totalCostPerPassenger.isGuestPassenger() ?
                context.getString(MiriVikResIds.guestPassengerName, passengerNumber) :
                context.getString(MiriVikResIds.passengerName,
                totalCostPerPassenger.getFirstName(), totalCostPerPassenger.getLastName());

        CurrencyModel flightCost = totalCostPerPassenger.getFlightCost().getCurrency();
        // The flight cost's currency code is kept because it is the fallback code for any missing
        // e-credit amount below.
        String currencyCode = flightCost.getCode();
        this.flightCost = CurrencyFormatter.formatAmountValue(currencyCode, flightCost.getAmount());

        ECreditAmountModel totalECreditAmount = totalCostPerPassenger.getTotalECreditAmount();
        // A missing e-credit amount is shown as zero in the flight cost's currency. For example, a
        // null total with a flight cost code of "EUR" becomes formatAmountValue("EUR", 0.00).
        this.totalECreditAmount = totalECreditAmount == null ? CurrencyFormatter.formatAmountValue(currencyCode, 0.00) :
                CurrencyFormatter.formatAmountValue(totalECreditAmount.getCurrency().getCode(),
                totalECreditAmount.getCurrency().getAmount());

        ECreditAmountModel remainingECreditAmount = totalCostPerPassenger.getRemainingECreditAmount();
        this.remainingECreditAmount = remainingECreditAmount == null ? CurrencyFormatter.formatAmountValue(currencyCode, 0.00) :
                CurrencyFormatter.formatAmountValue(remainingECreditAmount.getCurrency().getCode(),
                remainingECreditAmount.getCurrency().getAmount());

        // The remaining cost is formatted with its own currency code, not the flight cost's code.
        // Unlike the e-credit fields, it has no null fallback.
        CurrencyModel remainingCost = totalCostPerPassenger.getRemainingCost().getCurrency();
        this.remainingCost = CurrencyFormatter.formatAmountValue(remainingCost.getCode(), remainingCost.getAmount());
    }

    /**
     * A null list yields an empty list.
     */
    public static List<CheckoutCostPerPaxViewModel> getCheckoutCostPerPaxViewModels(
            List<TotalCostPerPassenger> eCreditPassengerCosts, Context context) {
        List<CheckoutCostPerPaxViewModel> viewModels = new ArrayList<>();
        int passengerCount = 0;
        while (eCreditPassengerCosts != null && passengerCount < eCreditPassengerCosts.size()){
            TotalCostPerPassenger totalCostPerPassenger = eCreditPassengerCosts.get(passengerCount);
            // The counter is incremented before the row is built, so the first passenger gets
            // number 1. That number feeds the guest name.
            passengerCount++;
            viewModels.add(new CheckoutCostPerPaxViewModel(totalCostPerPassenger, context, passengerCount));
        }
        return viewModels;
    }

    public String getFlightCost() {
        return flightCost;
    }

    public String getTotalECreditAmount(Context context) {
        // The stored total is already a formatted amount. This call only inserts it into the total
        // e-credit label format.
        return context.getString(ResourceIds3.totalECreditFormat, totalECreditAmount);
    }

    public String getRemainingECreditAmount() {
        return remainingECreditAmount;
    }

    public String getRemainingCost() {
        return remainingCost;
    }

    public String getPassengerName() {
        return passengerName;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.checkout_cost_per_pax_item;
    }

    @Override
    public int dataBindingVariable() {
        // Fixed binding variable id for this row in the cost-per-passenger item layout.
        return 174;
    }
}
