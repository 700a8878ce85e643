/*
 * Exposes the title and message of an ExpressCheckoutPopupModel to a popup view.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutPopupModel;

public class ExpressCheckoutPopupViewModel {

    private ExpressCheckoutPopupModel expressCheckoutPopupModel;

    public ExpressCheckoutPopupViewModel(ExpressCheckoutPopupModel expressCheckoutPopupModel) {
        this.expressCheckoutPopupModel = expressCheckoutPopupModel;
    }

    /**
     * The value is read from the model on each call and is not copied in the constructor.
     */
    public String getTitle() {
        return expressCheckoutPopupModel.getTitle();
    }

    public String getMessage() {
        return expressCheckoutPopupModel.getMessage();
    }
}
