/*
 * Connects the external checkout activity to the bridge's completion handler. start parses the
 * JSON params for a client id and environment and launches AmexCheckoutActivity for a result. The
 * host activity must pass that result to complete, which either sends an auth token to the
 * completion handler or shows an error dialog.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.app.Activity;
import android.content.Intent;

import com.cynorix.bridge.JsEventHandler;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launches Amex Checkout activities
 *
 */
public class AmexCheckoutFlow {

    private static final String TAG = AmexCheckoutFlow.class.getSimpleName();
    /**
     * Public so the host activity can match this request code in onActivityResult.
     */
    public static final int REQUEST_CODE_ACTIVITY_CALLBACK = 202;
    private static final String AMEX_ENV_QA = "ENV_QA";
    private static final String AMEX_ENV_PROD = "ENV_PROD";
    public static final String AMEX_QA = "qa";
    public static final String AMEX_PROD = "prod";

    private final Activity activity;
    private final String params;
    private final JsEventHandler completion;

    public AmexCheckoutFlow(Activity activity, String params, JsEventHandler completion) {
        this.activity = activity;

        this.params = params;
        this.completion = completion;
    }

    public void start() {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String clientId = (String) jsonObject.get("clientId");
            // Only the exact value AMEX_QA selects the QA environment; any other string selects
            // production. A missing key throws JSONException, which is tracked, and no activity
            // starts.
            String env = AMEX_QA.equals((String) jsonObject.get("env")) ? AMEX_ENV_QA : AMEX_ENV_PROD;
            Intent mAmexIntent = new Intent(activity, AmexCheckoutActivity.class);
            mAmexIntent.putExtra("clientId", clientId);
            mAmexIntent.putExtra("clientEnv", env);
            mAmexIntent.putExtra("clientName", "AmexMerchant");
            activity.startActivityForResult(mAmexIntent, AmexCheckoutFlow.REQUEST_CODE_ACTIVITY_CALLBACK);
            DLog.d(TAG, params);
        } catch (JSONException e) {
            CrashTracker.trackStackTrace(TAG, e);
        }
    }

    public void complete(Intent data) {
        String returnVal = data.getStringExtra("ReturnVal");
        // Outcomes by status: 2 with a ReturnVal reports the token, and 1 does nothing. Anything
        // else shows the error dialog, including 2 without a ReturnVal and a missing status, which
        // defaults to 100.
        int returnTransStatus = data.getIntExtra("TransStatus", 100);
        if (returnVal != null && returnTransStatus == 2) {
            showAmexCardDetails(returnVal);
        } else if (returnTransStatus != 1) {
            String result = "Sorry something went wrong while refreshing data. Please try a manual refresh";
            DialogUtils.showCustomAlertDialog(activity, result, R.string.oops_we_are_sorry, R.string.ok);
        }
    }

    private void showAmexCardDetails( String returnVal){
        JSONObject amexCardDetails = new JSONObject();
        try {
            amexCardDetails.put("authToken", returnVal);
            amexCardDetails.put("redirectUri", "flydelta-amex://");
        } catch (JSONException e) {
            // A failed put is only tracked, and the completion still runs with whatever keys were
            // added.
            CrashTracker.trackStackTrace(TAG, e);
        }
        // The handler receives a single argument: the JSON object as a string, holding authToken
        // and redirectUri.
        completion.invoke(new String[]{amexCardDetails.toString()});

    }
}
