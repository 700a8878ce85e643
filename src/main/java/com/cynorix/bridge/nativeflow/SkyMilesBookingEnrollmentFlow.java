/*
 * Opens the booking enrollment screen with the raw action parameter string as its only extra. The
 * callback token is not sent, and since startActivity is used, no result comes back.
 */
package com.cynorix.bridge.nativeflow;

import android.content.Context;
import android.content.Intent;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.skyMilesEnrollment.booking.SkyMilesEnrollmentBookingActivity;

public class SkyMilesBookingEnrollmentFlow implements NativeFlowExecutor {

    @Override
    public void start(Context context, String callbackToken, String actionParams) {
        Intent new1SkyMilesIntent = new Intent(context, SkyMilesEnrollmentBookingActivity.class);
        new1SkyMilesIntent.putExtra(SkyMilesEnrollmentBookingActivity.ENROLLMENT_PARAMS,actionParams);
        context.startActivity(new1SkyMilesIntent);
    }
}
