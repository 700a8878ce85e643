/*
 * Narrows the details view to the multi-product view model and adds two calls: opening a linked
 * receipt in a given activity with a route, and showing terms given as HTML.
 */
package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel;

/**
 * Presents multi-product receipt details
 */
public interface ReceiptDetailsPageView extends ReceiptDetailsView<MultiProductReceiptViewModel> {
    void showReceiptDetails(Link link,
                            Class<? extends BaseActivity> targetActivity,
                            String route);

    void showTermsAndConditions(String html);
}
