/*
 * Callback that receives a loaded voucher image as a BitmapDrawable.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

import android.graphics.drawable.BitmapDrawable;

public interface VoucherImageTarget {
    void updateImage(BitmapDrawable image);
}
