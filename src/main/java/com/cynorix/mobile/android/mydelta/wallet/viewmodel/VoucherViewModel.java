/*
 * Concrete voucher view model that adds nothing to its base class's loading, visibility or feature
 * check.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

public class VoucherViewModel extends BaseVoucherViewModel {
}
