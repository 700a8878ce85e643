package com.cynorix.mobile.android.ibeacon;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.notification.AndroidStatusBar;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.notification.action.NotificationDetailsFactory;

/**
 * Tells the traveller at which baggage carousel the bags of their flight arrive, as a
 * notification whose tap opens the app. No carousel, no notification.
 */
public final class CarouselHelper {

    private CarouselHelper() {
    }

    public static void show(Context context, String bagCarousel, Flight flight) {
        if (StringUtils2.isBlank(bagCarousel)) {
            return;
        }
        String message = context.getString(R.string.bag_carousel_notification,
                flight.getAirlineCode() + flight.getFlightNumber(), bagCarousel);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent tap = launch == null ? null
                : PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        new AndroidStatusBar(context, AndroidStatusBar.NotificationType.ALARM, null, message, context.getPackageName())
                .show(NotificationDetailsFactory.get("bagCarousel", context), tap);
    }
}
