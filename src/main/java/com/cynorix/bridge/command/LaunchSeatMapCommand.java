/*
 * Opens the native seat map screen from a bridge request. execute maps the JSON onto a
 * SeatMapLinksPayload. Only when the "shopping" channel is supported does it build the seat map
 * intent, attach the link and the channel name as extras, and start it from the given context.
 */
package com.cynorix.bridge.command;

import android.content.Context;
import android.content.Intent;

import com.cynorix.bridge.NativeCommand;
import com.cynorix.bridge.nativeflow.NativeFlowCallBack;
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity;
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity;
import com.cynorix.mobile.android.booking.seatmap.lopa.SeatMapUtilKt;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLinksPayload;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;

import json.GsonProvider;

public class LaunchSeatMapCommand implements NativeCommand {
    @Override
    public void execute(Context context, String json, NativeFlowCallBack nativeFlowCallBack) {
        SeatMapLinksPayload seatMapLinksPayload = GsonProvider.getGson().fromJson(json, SeatMapLinksPayload.class);
        // Otherwise the request is dropped without notice and the callback is not used.
        if (SeatMapLauncher.isSupportedChannelToLaunchSeatMap("shopping")) {
            Intent intent = SeatMapUtilKt.getSeatMapIntent(context);
            intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_PAYLOAD, seatMapLinksPayload.getSeatMapLink());
            intent.putExtra(SeatMapBaseActivity.EXTRAS_SEAT_MAP_CHANNEL_NAME, "shopping");
            context.startActivity(intent);
        }
    }
}
