/*
 * Exposes a ReshopBookFlightModel's heading, first content line and button label as dialog text.
 */
package com.cynorix.mobile.android.booking.reshop.dialog;

import com.cynorix.mobile.android.booking.reshop.services.model.ReshopBookFlightModel;

public class ReshopBookFlightDialogViewModel {
    private final ReshopBookFlightModel bookFlightModel;

    public ReshopBookFlightDialogViewModel(ReshopBookFlightModel bookFlightModel) {
        this.bookFlightModel = bookFlightModel;
    }

    public String getMessageText() {
        // Returns an empty string when the content list is empty. Only the first entry is ever
        // shown.
        return bookFlightModel.getContentList().isEmpty() ? "" : bookFlightModel.getContentList().get(0);
    }

    public String getTitle() {
        return bookFlightModel.getPageHeading();
    }

    public String getButtonLabel() {
        return bookFlightModel.getActionBtnLabel();
    }
}
