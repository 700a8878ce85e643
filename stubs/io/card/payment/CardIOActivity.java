// Stand-in for card.io (io.card:android-sdk), which no registry here serves. The card scanner needs the camera,
// a device that is not rebuilt here: the scan screen closes at once as cancelled, so no card is ever read.
package io.card.payment;

import android.app.Activity;
import android.os.Bundle;

/** The scan screen. It reports RESULT_CANCELED at once, without a "io.card.payment.scanResult" extra. */
public class CardIOActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
