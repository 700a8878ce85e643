package com.cynorix.bridge.nativeflow;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter;
import com.cynorix.mobile.android.booking.navigationrouter.network.BookingApiHelper;
import com.cynorix.mobile.android.booking.view.ShopBookActivity;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import logging.Logger2;
import resources.StringIds;

/**
 * The native flight change that the reshop offers' script hands a trip to (delta.startReShopFlightOffersFlow): the
 * trip's change order is fetched by its record locator (SearchNavigationImpl, as from the trip details), and
 * ShopBookActivity opens on it to pick the flights to change, then searches their new flights and fares.
 */
public class FlightChangeFlow implements NativeFlowExecutor {

    private static final String TAG = FlightChangeFlow.class.getSimpleName();
    static final String RECORD_LOCATOR = "recordLocator";

    @Override
    public void start(Context context, String callbackToken, String actionParams) {
        String recordLocator;
        try {
            recordLocator = new JSONObject(actionParams).getString(RECORD_LOCATOR);
        } catch (JSONException e) {
            Logger2.log(TAG, "No trip to change: " + actionParams, android.util.Log.ERROR);
            return;
        }
        BookingNavigationRouter router = new BookingNavigationRouter(MyTripsDetailsActivity.class.getSimpleName(), recordLocator);
        router.setBookingApiHelper(new BookingApiHelper());
        router.setLaunchSearch((orderRetrieveResponse, bookingNavigationRouter) -> {
            context.startActivity(new Intent(context, ShopBookActivity.class)
                    .putExtra(BookingNavigationRouter.FLIGHT_CHANGE_ORDER_RETRIEVE_RESPONSE, orderRetrieveResponse)
                    .putExtra(BookingNavigationRouter.BOOKING_NAVIGATION_ROUTER, bookingNavigationRouter));
            return Unit.INSTANCE;
        });
        router.getSearch().setShowAlertDialog(errorDetail -> {
            BookingNavigationRouter.Companion.showAlertDialog(context, errorDetail, context.getString(StringIds.default_error_title),
                    context.getString(StringIds.currently_unable_to_process), null, null, null, "");
            return Unit.INSTANCE;
        });
        // Scripts start flows on their own thread; the fetch shows the app's loader, which the main thread draws.
        new Handler(Looper.getMainLooper()).post(() -> router.getSearch().launch(context));
    }
}
