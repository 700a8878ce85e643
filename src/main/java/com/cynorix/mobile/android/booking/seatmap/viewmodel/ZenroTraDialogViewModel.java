/*
 * Supplies an advisory dialog's header, subtitle and accept label from one advisory model, and
 * joins the model's terms into a single string.
 */
package com.cynorix.mobile.android.booking.seatmap.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.seatmap.services.model.ZenroTraAdvisoryModel;
import com.cynorix.mobile.android.R;

public class ZenroTraDialogViewModel {

    private ZenroTraAdvisoryModel zenroTraAdvisoryModel;

    public ZenroTraDialogViewModel(ZenroTraAdvisoryModel zenroTraAdvisoryModel) {
        this.zenroTraAdvisoryModel = zenroTraAdvisoryModel;
    }

    public String getZenroTraButtonLabel() {
        return zenroTraAdvisoryModel.getAcceptButtonLabel();
    }

    public String getZenroTraSubTitle() {
        return zenroTraAdvisoryModel.getSubtitle();
    }

    /**
     * Formats each term through the child_proximity_dialog_terms_item resource and appends the
     * results with no separator beyond what that resource holds. A null or empty term list gives
     * an empty string.
     */
    public String getZenroTraTerms(Context context) {
        StringBuilder strBuilder = new StringBuilder();
        if (zenroTraAdvisoryModel.getZenroTraTermsList() != null && !zenroTraAdvisoryModel.getZenroTraTermsList().isEmpty()) {
            CollectionUtils2.forEachInList(child -> strBuilder.append(context.getString(R.string.child_proximity_dialog_terms_item, child)), zenroTraAdvisoryModel.getZenroTraTermsList());
        }
        return strBuilder.toString();
    }

    public String getZenroTraTitle() {
        return zenroTraAdvisoryModel.getHeader();
    }
}
