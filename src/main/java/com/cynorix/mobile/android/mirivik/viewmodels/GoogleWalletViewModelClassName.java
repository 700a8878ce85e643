/*
 * Returns the fully qualified name of the Google Wallet view model as a plain string constant.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

public final class GoogleWalletViewModelClassName {

    public static String getClassName() {
        return "com.cynorix.mobile.android.mirivik.viewmodels.GoogleWalletViewModel";
    }


}
