package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;

/**
 * Injects a receipt detail fragment (any subclass of Hilt_ReceiptDetailsFragment); the fragment
 * component implements it.
 */
public interface ReceiptDetailsFragmentInjector {
    void injectReceiptDetailsFragment(BaseFragment fragment);
}
