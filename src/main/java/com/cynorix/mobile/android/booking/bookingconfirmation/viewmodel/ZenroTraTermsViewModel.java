/*
 * Exposes an advisory message's header, short and long descriptions and accept button label to the
 * booking confirmation. It also builds one terms string by filling each term into a string
 * resource and joining the results.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllAdvisoryMessage;

public class ZenroTraTermsViewModel {

    private PurchaseAllAdvisoryMessage advisoryMessage;

    public ZenroTraTermsViewModel(PurchaseAllAdvisoryMessage advisoryMessage) {
        this.advisoryMessage = advisoryMessage;
    }

    public String getZenroTraTitle() {
        return advisoryMessage.getHeader();
    }

    public String getLongDescription() {
        return advisoryMessage.getLongDescription();
    }

    public String getZenroTraButtonLabel() {
        return advisoryMessage.getAcceptButtonLabel();
    }

    public String getShortDescription() {
        return advisoryMessage.getShortDescription();
    }

    public String getZenroTraTerms(final Context context) {
        final StringBuilder terms = new StringBuilder();
        // Null or empty terms give "". Terms are appended in list order with no separator beyond
        // what the resource itself contains.
        if (advisoryMessage.getTerms() != null && !advisoryMessage.getTerms().isEmpty()) {
            CollectionUtilities.each(termText -> {
                String currentTerm = context.getString(R.string.seat_map_child_proximity_term, termText);
                terms.append(currentTerm);
            }, advisoryMessage.getTerms());
        }
        return terms.toString();
    }

}
