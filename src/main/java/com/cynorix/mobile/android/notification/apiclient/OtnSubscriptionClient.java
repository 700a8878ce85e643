package com.cynorix.mobile.android.notification.apiclient;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import android.content.Context;
import android.util.Log;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.apiclient.Request;
import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.Map;

import app.checkin.storage.GcmDeviceIdStore;
import logging.Logger2;

/**
 * Subscribes this device to the signed-in SkyMiles member's push notifications on the legacy
 * (non push-v2) path, which LoginEventReceiver takes after a login when only legacy push is
 * active. The outcome is logged only. The endpoint and template names are this build's own: the
 * code names neither.
 */
public class OtnSubscriptionClient {

    private static final String TAG = "OtnSubscriptionClient";

    private final Context context;
    private final SpiceRequestExecutor apiClient;

    public OtnSubscriptionClient(Context context, SpiceRequestExecutor apiClient) {
        this.context = context;
        this.apiClient = apiClient;
    }

    public void subscribe(String skymilesNumber) {
        String deviceId = new GcmDeviceIdStore(context).getGcmDeviceId();
        apiClient.executeRequest(new SubscriptionRequest(skymilesNumber, deviceId), new ApiCallback<Object>() {
            @Override
            public Object responseToModel(String response) {
                return response;
            }

            @Override
            public void onSuccess(Object model) {
                Logger2.log(TAG, "Subscribed to push notifications", Log.DEBUG);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                Logger2.log(TAG, "Push notification subscription failed", Log.ERROR);
            }
        });
    }

    /** The member's SkyMiles number and this device's push id. */
    private static final class SubscriptionRequest extends Request {

        private final String skymilesNumber;
        private final String deviceId;

        SubscriptionRequest(String skymilesNumber, String deviceId) {
            this.skymilesNumber = skymilesNumber;
            this.deviceId = deviceId;
        }

        @Override
        public String url() {
            return "/subscribeNotifications";
        }

        @Override
        public String cacheKey() {
            return "notificationSubscription." + skymilesNumber;
        }

        @Override
        public String templateName() {
            return "notificationSubscription";
        }

        @Override
        public Map requestMappings() {
            return toMap(pair("skymilesNumber", skymilesNumber), pair("deviceId", deviceId));
        }
    }
}
