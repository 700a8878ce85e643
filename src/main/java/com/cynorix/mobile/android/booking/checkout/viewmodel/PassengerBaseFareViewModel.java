package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

/**
 * One base-fare row per passenger type.
 */
public class PassengerBaseFareViewModel {

    private TotalBasePriceModel totalBasePriceModel;

    public PassengerBaseFareViewModel(TotalBasePriceModel totalBasePriceModel) {
        this.totalBasePriceModel = totalBasePriceModel;
    }

    /**
     * Return the passenger type with the passenger count.
     */
    public String getPassengerTypeLabel(Context context) {
        return getPassengerTypeWithPaxCount(context);
    }

    /**
     * @return base fare formatted with its currency code, or a default value when no currency is present
     */
    public String getBaseFareAmount(Context context) {
        // getTotalAmountPerPaxModel must not be null. Only a missing currency model falls back to
        // the default string.
        Optional<CurrencyModel> totalAmount = Optional.fromNullable(totalBasePriceModel.getTotalAmountPerPaxModel().getCurrencyModel());
        return totalAmount.isPresent() ? AirlineCurrency.format(totalAmount.get().getCode(), totalAmount.get().getAmount()) : context.getString(R.string.checkout_base_fare_default_value);
    }

    /**
     * Return the passenger type label with the passenger count, or an empty string for unknown types.
     */

    private String getPassengerTypeWithPaxCount(Context context) {
        // A null passenger type throws here. For a known code, the count fills the format
        // argument: "ADT" with count 2 formats passenger_type_adult with 2.
        switch (totalBasePriceModel.getPassengerType()) {
            case "ADT":
                return context.getString(R.string.passenger_type_adult, totalBasePriceModel.getCount());
            case "CNN":
                return context.getString(R.string.passenger_type_child, totalBasePriceModel.getCount());
            case "INF":
                return context.getString(R.string.passenger_type_lap_infant, totalBasePriceModel.getCount());
            case "GBE":
                return context.getString(R.string.passenger_type_young_adult, totalBasePriceModel.getCount());
            default:
                return "";
        }
    }
}
