/*
 * Callback a voucher list screen implements to show its vouchers after a successful load.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface VoucherListView {
    void showVouchersOnSuccess();
}
