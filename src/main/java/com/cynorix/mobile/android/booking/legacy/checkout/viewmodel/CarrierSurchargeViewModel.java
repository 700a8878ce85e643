/*
 * Turns one carrier surcharge model into display strings. The label is the model's tax
 * description, and both amount getters pass the all-passenger tax amount's currency code and
 * amount through CurrencyFormatter, then place the result in the same surcharge amount format
 * resource.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CarrierSurchargeModel;

import currency.CurrencyFormatter;

public class CarrierSurchargeViewModel {

    private CarrierSurchargeModel carrierSurchargeModel;

    public CarrierSurchargeViewModel(CarrierSurchargeModel carrierSurchargeModel) {
        this.carrierSurchargeModel = carrierSurchargeModel;
    }

    public String getCarrierSurchargeItemLabel() {
        return carrierSurchargeModel.getTaxDec();
    }

    public String getCarrierSurchargeItemAmount(Context context) {
        return context.getResources().getString(ResourceIds3.carrierSurchargeAmountFormat,
                CurrencyFormatter.formatAmount(carrierSurchargeModel.getTaxAmountAllPax().getCurrencyModel().getCode(),
                        carrierSurchargeModel.getTaxAmountAllPax()
                                .getCurrencyModel()
                                .getAmount()));
    }

    /**
     * This differs from getCarrierSurchargeItemAmount only in calling formatAmountWithCode. Both
     * getters read the model on every call, so a null tax amount or currency model throws here,
     * not when the object is built.
     */
    public String getCarrierSurchargeItemAmountWithCode(Context context) {
        return context.getResources().getString(ResourceIds3.carrierSurchargeAmountFormat,
                CurrencyFormatter.formatAmountWithCode(carrierSurchargeModel.getTaxAmountAllPax().getCurrencyModel().getCode(),
                        carrierSurchargeModel.getTaxAmountAllPax()
                                .getCurrencyModel()
                                .getAmount()));
    }

    /**
     * Returns the raw tax code straight from the model, with no formatting.
     */
    @VisibleForTesting
    public String getCarrierSurchargeItemTaxCode(){
        return carrierSurchargeModel.getTaxCode();
    }
}
