/*
 * Opens the purchase summary screen for a seat map channel named in the JSON parameters. For
 * channels that are not upsell, the optional cartId and vendorId are first stored in the shared
 * PaymentModel singleton, and the result is requested under code 1. Upsell channels use code 2 and
 * close the current activity right after. JSON errors are logged and nothing starts.
 */
package com.cynorix.bridge.nativeflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.seatmap.PurchaseSummaryIntentProvider;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import logging.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseSummaryFlow implements NativeFlowExecutor {

    public static final int PURCHASE_SUMMARY_EXTRAS_REQUEST_CODE = 1;
    public static final int PURCHASE_SUMMARY_UPSELL_REQUEST_CODE = 2;
    private static final String TAG =PurchaseSummaryFlow.class.getSimpleName();

    @Override
    public void start(Context context, String calllBackToken, String actionParams) {
        try {
            JSONObject result = new JSONObject(actionParams);
            String channelString =result.getString("channel");
            SeatMapChannel channel = SeatMapChannel.getChannel(channelString);
            // Cart and vendor ids are copied only outside upsell. An absent key leaves the value
            // already in PaymentModel unchanged.
            if(!channel.isUpsell()){
                if(result.has("cartId")){
                    PaymentModel.getInstance().setCartId(result.getString("cartId"));
                }
                if(result.has("vendorId")){
                    PaymentModel.getInstance().setVendorId(result.getString("vendorId"));
                }
            }
            Intent purchaseSummaryIntent = new PurchaseSummaryIntentProvider(context,channel).getPurchaseSummaryIntent();
            Activity activity = (Activity) FragmentComponentManager.findActivity(context);
            activity.startActivityForResult(purchaseSummaryIntent,channel.isUpsell() ? PURCHASE_SUMMARY_UPSELL_REQUEST_CODE :PURCHASE_SUMMARY_EXTRAS_REQUEST_CODE);
            // For upsell, the calling activity closes once the summary screen has been requested.
            if(channel.isUpsell()) {
                activity.finish();
            }
        } catch (JSONException e) {
			AppLogger.log(TAG, e, 6/*android.util.Log.ERROR*/);
        }
    }
}
