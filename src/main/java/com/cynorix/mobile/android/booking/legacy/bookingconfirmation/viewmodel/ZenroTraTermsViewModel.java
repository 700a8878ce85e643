/*
 * Exposes the labels, descriptions, title and terms of one purchase advisory message to a terms
 * screen. Every getter reads straight from the wrapped message, so its values are current at each
 * call. The terms are built into a single bulleted string on demand.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllAdvisoryMessage;

public class ZenroTraTermsViewModel {

    /**
     * Must be non-null, since every getter dereferences it without a check.
     */
    private PurchaseAllAdvisoryMessage advisoryMessage;

    public ZenroTraTermsViewModel(PurchaseAllAdvisoryMessage advisoryMessage) {
        this.advisoryMessage = advisoryMessage;
    }

    public String getZenroTraButtonLabel() {
        return advisoryMessage.getAcceptButtonLabel();
    }

    public String getShortDescription() {
        return advisoryMessage.getShortDescription();
    }

    public String getLongDescription() {
        return advisoryMessage.getLongDescription();
    }

    public String getZenroTraTitle() {
        return advisoryMessage.getHeader();
    }

    /**
     * Each term is formatted with the bulleted-item resource and appended in list order, with no
     * extra separator. A null or empty terms list yields "".
     */
    public String getZenroTraTerms(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        if (advisoryMessage.getTerms() != null && !advisoryMessage.getTerms().isEmpty()) {
            CollectionUtils2.forEachInList(term -> stringBuilder.append(context.getString(ResourceIds3.bulleted_item_label, term)), advisoryMessage.getTerms());
        }
        return stringBuilder.toString();
    }
}
