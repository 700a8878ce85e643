// Stand-in for Google Play services Pay (com.google.android.gms:play-services-pay), which no registry here serves.
// Google Wallet is a service, not rebuilt: saving a pass always answers "API unavailable".
package com.google.android.gms.pay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class Pay {

    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return (jwt, activity, requestCode) -> {
            PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                result.send(PayClient.RESULT_API_UNAVAILABLE);
            } catch (PendingIntent.CanceledException e) {
                // The activity is gone; nobody waits for the answer.
            }
        };
    }
}
