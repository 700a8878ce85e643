/*
 * Extends the interactive seat map screen with cabin accordions, special-case dialogs and an exit
 * path, all driven by flags in the server response. render inspects the raw JSON and does one of
 * three things: it shows a dialog, it broadcasts and closes the task, or it hands off to the
 * parent. renderNative then updates the shared model, or lets the parent render, and rebuilds the
 * accordions by casting that model to MyTripsSeatMapModel, the type
 * initializeInteractiveSeatMapModel parses with Jackson. Tapping an accordion sends a changeCabin
 * event through triggerEvent, and a result for request code 1 sends a passenger change the same
 * way.
 */
package com.cynorix.mobile.android.seatmap;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsFacade;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.booking.legacy.seatmap.InteractiveSeatMapModel;
import com.cynorix.mobile.android.booking.legacy.seatmap.InteractiveSeatmapActivity;
import com.cynorix.mobile.android.booking.legacy.seatmap.InvalidLogicalSeatMapModelException;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment;
import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.cynorix.mobile.android.seatmap.model.Cabin;
import com.cynorix.mobile.android.seatmap.model.MyTripsSeatMapModel;
import com.cynorix.mobile.android.util.ResourceLookup;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.io.IOException;
import java.util.ArrayList;

import logging.Logger2;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTripsSeatMapActivity extends InteractiveSeatmapActivity {

    private static final String MY_TRIPS_SEAT_MAP_ACTIVITY_TAG = "MyTripsSeatMapActivity";
    /**
     * Created in onCreate and used by viewSeatKey, so it is null until onCreate has run.
     */
    private AnalyticsFacade tracker;

    /**
     * Binds one accordion view to its cabin code, so a tap asks the seat map to switch to that
     * cabin through a changeCabin event.
     */
    private class CabinAccordionClickListener implements View.OnClickListener {
        private final String deltaCabinCode;

        CabinAccordionClickListener(String deltaCabinCode) {
            this.deltaCabinCode = deltaCabinCode;
        }

        @Override
        public void onClick(View v) {
            triggerEvent("changeCabin", deltaCabinCode);
        }
    }

    /**
     * Inflates one accordion per cabin in the inclusive index range start..end and inserts each at
     * position i, which counts from zero within this call, so the views appear in cabin order. A
     * range with start greater than end adds nothing.
     */
    private void renderCabinAccordion(int startCabinIndex, int endCabinIndex,
        MyTripsSeatMapModel myTripsSeatMapModel, ViewGroup accordionGroup) {
        for (int cabinIndex = startCabinIndex, i = 0; cabinIndex <= endCabinIndex; cabinIndex++, i++) {
            Cabin cabin = myTripsSeatMapModel.getCabinAccordions().get(cabinIndex);
            // attachToRoot is false so the container's layout params still apply while addView
            // below chooses the insertion index.
            ViewGroup cabinView = (ViewGroup)getLayoutInflater().inflate(ResourceIds2.cabinAccordion,
                accordionGroup, false);
            renderCabinName(cabin.getCabinName(), cabinView);
            renderCabinAmenities(cabin.getAmenities(), cabinView);

            cabinView.setOnClickListener(new CabinAccordionClickListener(cabin.getDeltaCabinCode()));

            accordionGroup.addView(cabinView, i);
        }
    }

    /**
     * Splits the cabins around the current one: indices 0 through the current index, inclusive, go
     * into the first container, and the remaining indices go into the second. For example, with 4
     * cabins and current index 1, the first container gets cabins 0 and 1 and the second gets
     * cabins 2 and 3.
     */
    private void renderCabinAccordions() {
        MyTripsSeatMapModel myTripsSeatMapModel = (MyTripsSeatMapModel) interactiveSeatMapModel;
        ViewGroup afterCabinGroup = findViewById(AppResourceIds.cabinAccordionsUpToCurrent);
        ViewGroup beforeCabinGroup = findViewById(AppResourceIds.cabinAccordionsAfterCurrent);

        // Clear both containers so the accordions are rebuilt from scratch
        afterCabinGroup.removeAllViews();
        beforeCabinGroup.removeAllViews();

        int lastCabinIndexBeforeMainCabin = 0;
        renderCabinAccordion(lastCabinIndexBeforeMainCabin, myTripsSeatMapModel.getCurrentCabinIndex(),
            myTripsSeatMapModel, afterCabinGroup);

        // When the current cabin is the last one, this equals the list size, so the second range
        // is empty and its container stays cleared.
        int firstCabinIndexAfterMainCabin = myTripsSeatMapModel.getCurrentCabinIndex() + 1;
        int lastCabinIndexAfterMainCabin = myTripsSeatMapModel.getCabinAccordions().size() - 1;
        renderCabinAccordion(firstCabinIndexAfterMainCabin, lastCabinIndexAfterMainCabin,
            myTripsSeatMapModel, beforeCabinGroup);

    }

    /**
     * Adds one icon for each amenity whose type ResourceLookup resolves to a drawable. Amenities
     * with no resolved resource are skipped, so a cabin can show fewer icons than it has
     * amenities.
     */
    private void renderCabinAmenities(ArrayList<Amenity> amenities, ViewGroup cabinView) {
        ViewGroup iconContainer = cabinView.findViewById(AppResourceIds.cabinAmenitiesContainer);
        LayoutInflater layoutInflater = getLayoutInflater();
        for (Amenity amenity : amenities) {
            Optional<Integer> resourceIdOptional = ResourceLookup.resolveAbsentResourceId(amenity.getType());
            if (resourceIdOptional.isPresent()) {
                ImageView icon = (ImageView)layoutInflater.inflate(ResourceIds2.cabinAmenityIcon, iconContainer, false);
                icon.setImageResource(resourceIdOptional.get());
                iconContainer.addView(icon);
            }
        }
    }

    /**
     * Sets the cabin label and makes it open an embedded web page that compares cabins; the page
     * URL is the services web base URL plus a fixed path.
     */
    private void renderCabinName(String cabinName, ViewGroup cabinView) {
        TextView cabinNameWidget = cabinView.findViewById(AppResourceIds.cabinNameText);
        cabinNameWidget.setText(cabinName);
        // The label has its own click listener, so a tap on the label is consumed here and does
        // not reach the accordion's changeCabin listener.
        cabinNameWidget.setOnClickListener(view -> {
                Intent intent = new Intent(this, DeltaEmbeddedWeb.class);
                intent.putExtra("loadUrl_Type", 20);
                String url = ServicesConstants.getInstance().getWebUrl()
                    + "/gb/en/book-flights/compare-cabins.html";
                intent.putExtra("com.cynorix.mobile.android.embeddedWebUrl", url);
            startActivity(intent);
        });
    }

    /**
     * Chooses the broadcast action from the response's channel code. The TODAY and TODAY_MODE
     * channels get the TODAY action, ONLINE_CHECKIN gets the OCI action, and any other known
     * channel or a missing channel field keeps the default action. The child proximity flag is
     * false when absent and goes out as a boolean extra through LocalBroadcastManager, so only
     * receivers in this process get it.
     */
    private void sendBroadcastForZenroTra(JSONObject response) throws JSONException {
        String intentAction = "com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_BRAODCAST";

        if (response.has("channel")) {
            String channelCode = response.getString("channel");
            SeatMapChannel channel = SeatMapChannel.getChannel(channelCode);

            if (channel.isMiriVik()) {
                intentAction = "com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_TODAY_BRAODCAST";
            } else if (channel.isOnlineCheckinMode()) {
                intentAction = "com.cynorix.mobile.android.itinerarieslegacy.CHILD_PROXIMITY_OCI_BROADCAST";
            }
        }

        Intent intent = IntentFactory.packageIntent(intentAction, this);
        boolean childProxViolation = false;
        if (response.has("childProxViolationFlag")) {
            childProxViolation = response.getBoolean("childProxViolationFlag");
        }
        intent.putExtra("com.cynorix.mobile.android.CHILD_PROXIMITY", childProxViolation);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Parses the JSON into MyTripsSeatMapModel, which renderCabinAccordions depends on by casting.
     * Any IOException raised while parsing or mapping is logged and rethrown as
     * InvalidLogicalSeatMapModelException, so a bad payload never produces a null model.
     */
    @Override
    protected InteractiveSeatMapModel initializeInteractiveSeatMapModel(String response) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(response, MyTripsSeatMapModel.class);
        } catch (IOException e) {
            Logger2.log(MY_TRIPS_SEAT_MAP_ACTIVITY_TAG, e, Log.ERROR);
            throw new InvalidLogicalSeatMapModelException();
        }
    }

    /**
     * The parent handles the result first. When request code 890 comes back with result 678, the
     * whole task affinity is finished. A result for request code 1 that carries data forwards the
     * segment, leg and passenger NIN extras as a changeSelectedFlightPassenger event; any missing
     * extra is passed as null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 890) && (resultCode == 678)) {
            ActivityCompat.finishAffinity(this);
        }

        if((requestCode == 1) && (data != null)){
            triggerEvent("changeSelectedFlightPassenger", data.getStringExtra("segmentId"),
                data.getStringExtra("legId"), data.getStringExtra("firstNIN"), data.getStringExtra("lastNIN"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tracker = new AnalyticsFacade(getApplication());
    }

    /**
     * Checks the flags in a fixed priority order and acts only on the first one that is present
     * and true: NRPSPnr, nonRefundableSeat, freeExitSeat, stopPurchaseFlow, then
     * seatNotSelectable. The parent renders only when none of them hold; for example, if
     * freeExitSeat and seatNotSelectable are both true, only the free exit row dialog appears.
     * Each has() check prevents getBoolean from throwing on a missing key. Invalid JSON, or a flag
     * that cannot be read as a boolean, is logged and nothing is rendered.
     */
    @Override
    public void render(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            if(responseJson.has("NRPSPnr") && responseJson.getBoolean("NRPSPnr")){
                renderDialog(response, SeatMapDialogFragment.SeatMapDialogType.NON_REVENUE_POSITIVE_SPACE_DIALOG);
            } else if (responseJson.has("nonRefundableSeat") && responseJson.getBoolean("nonRefundableSeat")){
                renderDialog(response, SeatMapDialogFragment.SeatMapDialogType.NON_REFUNDABLE_DIALOG);
            } else if (responseJson.has("freeExitSeat") && responseJson.getBoolean("freeExitSeat")){
                renderDialog(response, SeatMapDialogFragment.SeatMapDialogType.FREE_EXIT_ROW_DIALOG);
            } else if (responseJson.has("stopPurchaseFlow") && responseJson.getBoolean("stopPurchaseFlow")) {
                // The broadcast is sent before finishAffinity closes this task's activities.
                sendBroadcastForZenroTra(responseJson);
                ActivityCompat.finishAffinity(this);
            } else if (responseJson.has("seatNotSelectable") && responseJson.getBoolean("seatNotSelectable")) {
                renderDialog(response, SeatMapDialogFragment.SeatMapDialogType.SEAT_NOT_SELECTABLE_DIALOG);
            } else {
                super.render(response);
            }
        } catch (JSONException e){
            Logger2.log(MY_TRIPS_SEAT_MAP_ACTIVITY_TAG, e, Log.ERROR);
        }
    }

    /**
     * When the container marks a cabin change, the model is updated in place instead of the parent
     * rendering. In either case the accordions are rebuilt afterwards so they follow the model's
     * current cabin index. A JSONException is logged and skips the rebuild.
     */
    @Override
    protected void renderNative(String referenceId, JSONObject container) {
        try {
            if (container.has("changingCabin") && container.getBoolean("changingCabin")) {
                interactiveSeatMapModel.update(container);
            } else {
                super.renderNative(referenceId, container);
            }
            renderCabinAccordions();
        } catch (JSONException e) {
            Logger2.log(MY_TRIPS_SEAT_MAP_ACTIVITY_TAG, e, Log.ERROR);
        }
    }

    /**
     * Runs the parent's seat key handling and then records a page view; this relies on tracker
     * having been created in onCreate.
     */
    @Override
    public void viewSeatKey(View view){
        super.viewSeatKey(view);

        tracker.trackKeyPage();
    }
}
