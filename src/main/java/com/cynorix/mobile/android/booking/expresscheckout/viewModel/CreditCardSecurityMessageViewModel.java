/*
 * Exposes the title, header and front-of-card and back-of-card titles and bodies of a
 * CreditCardSecurityMessageModel for display. Each getter walks the nested message on every call
 * with no null checks, so the model, its message and both card messages must be non-null.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import com.cynorix.mobile.android.booking.expresscheckout.model.CreditCardSecurityMessageModel;

public class CreditCardSecurityMessageViewModel {
    private CreditCardSecurityMessageModel creditCardSecurityMessageModel;

    public String getBackOfCardMessage() {
        return creditCardSecurityMessageModel.getMessage().getBackOfCardMessage().getBody();
    }

    public String getBackOfCardTitle() {
        return creditCardSecurityMessageModel.getMessage().getBackOfCardMessage().getTitle();
    }

    public String getFrontOfCardMessage() {
        return creditCardSecurityMessageModel.getMessage().getFrontOfCardMessage().getBody();
    }

    public String getFrontOfCardTitle() {
        return creditCardSecurityMessageModel.getMessage().getFrontOfCardMessage().getTitle();
    }

    public String getMessage() {
        return creditCardSecurityMessageModel.getMessage().getHeader();
    }

    public String getTitle() {
        return creditCardSecurityMessageModel.getTitle();
    }

    /**
     * The model is kept by reference, so later changes to it show up in the getters.
     */
    public CreditCardSecurityMessageViewModel(CreditCardSecurityMessageModel creditCardSecurityMessageModel) {
        this.creditCardSecurityMessageModel = creditCardSecurityMessageModel;
    }
}
