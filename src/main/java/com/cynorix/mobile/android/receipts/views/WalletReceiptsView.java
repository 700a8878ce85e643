/*
 * View side of the wallet receipts flow, implemented by WalletReceiptsPresenter: navigation to a
 * linked receipt, container loading and error states, storage of receipts and error, list
 * rendering, and a refresh done only when signed in.
 */
package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.List;

public interface WalletReceiptsView {
    void showReceiptDetails(Link link,
                            Class<? extends BaseActivity> targetActivity,
                            String route);
    void renderInfoIfSignedIn();
    void showLoading();
    void showErrorView(String message);
    void setError(ErrorResponse error);
    void renderReceiptList(List<ReceiptItemViewModel> items);
    void hideLoading();
    /**
     * Takes an Optional, so an absent receipts value can be stored.
     */
    void setReceipts(Optional<List<ReceiptItemViewModel>> items);
    void showErrorDialog(ErrorResponse response);
}
