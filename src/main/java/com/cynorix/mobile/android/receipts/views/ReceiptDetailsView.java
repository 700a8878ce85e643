/*
 * Generic callbacks for a receipt details screen, typed by any AmountViewModel subtype: error
 * dialog, rendering and loader toggling.
 */
package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.receipts.viewmodel.AmountViewModel;
import com.cynorix.mobile.services.bean.ErrorResponse;

/**
 * Displays receipt details
 */
public interface ReceiptDetailsView<T extends AmountViewModel> {
    void showErrorDialog(ErrorResponse response);

    void renderReceiptDetails(T viewModel);

    void showLoader();

    void hideLoader();
}
