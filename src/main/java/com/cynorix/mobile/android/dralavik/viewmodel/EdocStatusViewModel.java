/*
 * Supplies a status row for one document in the until-consumed layout. It exposes the document's
 * status text and shows its long description where other summaries show a formatted amount.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.util.ServicesConstants;

public class EdocStatusViewModel extends EdocSummaryViewModel {
    private DralavikResponseModel document3;

    public EdocStatusViewModel(@NonNull Context context, @NonNull DralavikResponseModel dralavikResponseModel, @NonNull ServicesConstants constants) {
        super(dralavikResponseModel, context, constants);
        document3 = dralavikResponseModel;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.status_summary_until_consumed;
    }

    @Override
    public int dataBindingVariable() {
        return 243;
    }

    public boolean isNotActive() {
        return !isActive();
    }

    public boolean isActive() {
        // Returns the inherited isNotUsable result unchanged, and isNotActive is its negation.
        return isNotUsable();
    }

    public String getDocumentStatus() {
        return document3.getDocumentStatus();
    }

    @Override
    public String formattedAmountText() {
        // Overrides the amount text with the long description, so this row shows no formatted
        // amount.
        return document3.getDocumentLongDescription();
    }

}
