/*
 * Callbacks a receipts list screen answers: error dialog, loader toggling, navigation to a linked
 * receipt's details, and two ways of showing receipt items. Each of those two takes an Optional
 * link that may be absent.
 */
package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.List;

/**
 * Presents receipts list
 */
public interface ReceiptsListView {
    void showErrorDialog(ErrorResponse response);

    void showReceiptDetails(Link link,
                            Class<? extends BaseActivity> targetActivity,
                            String route);

    void showLoader();

    void renderReceipts(List<ReceiptItemViewModel> items, Optional<Link> nextLink);

    void appendReceipts(List<ReceiptItemViewModel> items, Optional<Link> nextLink);

    void hideLoader();
}
