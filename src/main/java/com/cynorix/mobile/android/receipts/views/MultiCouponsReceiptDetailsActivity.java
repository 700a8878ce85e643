package com.cynorix.mobile.android.receipts.views;

/**
 * Class that shows the MCO Receipt Details page.
 */
@Deprecated
public abstract class MultiCouponsReceiptDetailsActivity extends BaseReceiptDetailsActivity {}
