/*
 * Formats one carrier surcharge entry for display: its description, its tax code and its amount
 * summed over all passengers. Both amount getters read the currency code and amount from that
 * all-passenger total and wrap the result in checkout_price_format.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CarrierSurchargeModel;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

public class CarrierSurchargeViewModel {
    private CarrierSurchargeModel carrierSurchargeModel;

    public CarrierSurchargeViewModel(CarrierSurchargeModel carrierSurchargeModel) {
        this.carrierSurchargeModel = carrierSurchargeModel;
    }

    public String getCarrierSurchargeItemLabel(){
        return carrierSurchargeModel.getTaxDec();
    }
    /**
     * Uses AirlineCurrency.format; the WithCode variant below differs only in calling
     * formatWithSymbolAndCode. The all-passenger amount and its currency model must be non-null,
     * or this throws.
     */
    public String getCarrierSurchargeItemAmount(Context context){
        return context.getResources().getString(R.string.checkout_price_format, AirlineCurrency.format(carrierSurchargeModel.getTaxAmountAllPax().getCurrencyModel().getCode(), carrierSurchargeModel.getTaxAmountAllPax().getCurrencyModel().getAmount()));
    }
    public String getCarrierSurchargeItemAmountWithCode(Context context){
        return context.getResources().getString(R.string.checkout_price_format, AirlineCurrency.formatWithSymbolAndCode(carrierSurchargeModel.getTaxAmountAllPax().getCurrencyModel().getCode(), carrierSurchargeModel.getTaxAmountAllPax().getCurrencyModel().getAmount()));
    }
    public String getCarrierSurchargeItemTaxCode() {
        return carrierSurchargeModel.getTaxCode();
    }
}
