// Stand-in for Google Play services Pay (com.google.android.gms:play-services-pay), which no registry here serves.
// Google Wallet is a service, not rebuilt: saving a pass always answers "API unavailable".
package com.google.android.gms.pay;

import android.app.Activity;

public interface PayClient {
    /** The result code that the activity gets back when Google Wallet can't be used. */
    int RESULT_API_UNAVAILABLE = 1;

    /** The outcome comes back to the activity's onActivityResult under requestCode. */
    void savePassesJwt(String jwt, Activity activity, int requestCode);
}
