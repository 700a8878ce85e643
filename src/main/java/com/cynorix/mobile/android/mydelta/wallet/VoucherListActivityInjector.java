/*
 * Declares the call that injects a VoucherListActivity's dependencies.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface VoucherListActivityInjector {
    public void inject(VoucherListActivity activity);
}
