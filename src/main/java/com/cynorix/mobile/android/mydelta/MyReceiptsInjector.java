package com.cynorix.mobile.android.mydelta;

/**
 * Injects MyReceipts; the activity component implements it.
 */
public interface MyReceiptsInjector {
    void injectMyReceipts(MyReceipts myReceipts);
}
