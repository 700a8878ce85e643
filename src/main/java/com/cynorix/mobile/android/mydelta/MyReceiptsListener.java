/*
 * Callback that receives a MyReceipts object once receipts are ready.
 */
package com.cynorix.mobile.android.mydelta;

public interface MyReceiptsListener {
    void onReceiptsReady(MyReceipts myReceipts);
}
