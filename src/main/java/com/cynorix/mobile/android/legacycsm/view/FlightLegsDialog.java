/*
 * Shows the current flight's number and route in a container and, when the trip has more than one
 * leg, makes that text open an overlay that lists the legs. Binding stores the leg summaries and
 * the selected index, then loads the bundled aircraft types in the background; when they arrive,
 * each leg is marked with whatever matching aircraft details are found. The legs adapter calls
 * back into this class: a leg change closes the overlay and, if the index differs from the one
 * bound, asks the hybrid event listener (or, without one, the seat map listener) to render the
 * next leg. An aircraft click opens the aircraft detail screen for that leg.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener;
import com.cynorix.mobile.android.legacycsm.model.LegsSummary;
import com.cynorix.mobile.android.legacycsm.viewmodel.SelectedFlightInfo;
import com.cynorix.mobile.android.traveling.AircraftDetail;
import com.cynorix.mobile.android.util.AirportCityNames;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.itineraries.Equipment;

import app.aircraft.AircraftInfo;

import callback.ResponseCallback;

import legs.LegsAdapter;

import logging.Logger2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import theme.ColorIds;
import theme.DimensionIds;

public class FlightLegsDialog implements LegsAdapter.Located {

    private final Context context;
    private final OverlayView overlay;
    private View legsView;
    /**
     * Set only after the bundled aircraft types load and cleared on failure; while it is null,
     * every leg is marked as having no aircraft details.
     */
    private AircraftInfo aircraftLoader;
    private HybridEventListener eventListener;

    private List<LegsSummary> legsSummaries;
    /**
     * Index selected when binding; later leg changes are compared against it and never overwrite
     * it.
     */
    private int legIndex;
    /**
     * Last index reported by the adapter, returned by getLegIndex; it stays 0 until a leg change
     * arrives.
     */
    private int currentLegIndex;

    public FlightLegsDialog(Context context) {
        this.context = context;
        overlay = new OverlayView(context);
    }

    private void openAircraftDetail(AircraftInfo aircraftInfo, JSONObject aircraftDetails) {
        // The loader derives the id from the leg's aircraft JSON, and the detail activity receives
        // it as an intent extra.
        String id = aircraftInfo.getId(aircraftDetails);
        Intent aircraftDetailIntent = new Intent(context, AircraftDetail.class);
        aircraftDetailIntent.putExtra("com.cynorix.mobile.android.id", id);
        context.startActivity(aircraftDetailIntent);
    }

    @NonNull
    private View showOverlay(Context context) {
        legsView = createLegsView(context, legsSummaries, legIndex);
        positionOverlay();
        overlay.addView(legsView);
        overlay.show(legsView.getContext());
        return legsView;
    }

    private void loadAircraftDetails() {
        // Asynchronous: details are only attached to the legs once this callback succeeds, so an
        // overlay opened sooner shows legs with no aircraft details yet.
        AircraftInfo.loadBundledTypes(context, new ResponseCallback<AircraftInfo, ErrorResponse>() {
            @Override
            public void onSuccess(AircraftInfo response) {
                aircraftLoader = response;
                attachAllLegs();
            }

            @Override
            public void onFailure(ErrorResponse response) {
                aircraftLoader = null;
            }
        });
    }

    private ViewGroup getRootView() {
        // The context may be a wrapper, so the hosting Activity is looked up first, and its decor
        // view serves as the root for inflation and height measurement.
        Activity activity = (Activity) FragmentComponentManager.findActivity(context);
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private Resources getResources() {
        return context.getResources();
    }

    private View createLegsView(Context context, List<LegsSummary> legsSummaries, int legIndex) {
        // Inflated against the root view without attaching, so the overlay can own it while the
        // root supplies layout params.
        View legsView = LayoutInflater.from(context).inflate(ResourceIds2.flight_legs_overlay, getRootView(), false);
        TextView labelLegs = legsView.findViewById(AppResourceIds.label_legs);
        labelLegs.setText(ResourceIds3.segments);
        RecyclerView rvFlightLegs = legsView.findViewById(AppResourceIds.rv_flight_legs);
        rvFlightLegs.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter gets the bound selection, and this dialog listens for leg changes and
        // aircraft clicks from it.
        LegsAdapter legsAdapter = new LegsAdapter(legsSummaries, legIndex);
        legsAdapter.setLegListener(this);
        rvFlightLegs.setAdapter(legsAdapter);
        return legsView;
    }

    /**
     * Records the reported index and reports whether it differs from the bound index; for example,
     * bound at 1 and reported 1 gives false, so nothing is re-rendered.
     */
    private boolean updateLegIndex(int legIndex) {
        currentLegIndex = legIndex;
        return this.legIndex != legIndex;
    }

    private void onFlightInfoClicked(View clickView) {
        showOverlay(clickView.getContext());
        scrollToSelectedLeg();
    }

    private void loadAircraftDetailsFor(LegsSummary.Leg leg) {
        Equipment equipment = leg.getEquipment();
        if (equipment != null && aircraftLoader != null) {
            // Looks up one equipment code first and falls back to the industry code only when that
            // finds nothing; the availability flag follows the final lookup.
            JSONObject foundAirCraft = aircraftLoader.findAircraftByIndustry(equipment.getDeltaCode());
            if (foundAirCraft == null)
                foundAirCraft = aircraftLoader.findAircraftByIndustry(equipment.getIndustryCode());
            leg.setAirCraftDetailsAvailable(foundAirCraft != null);
            leg.setAirCraftDetails(foundAirCraft);
        } else leg.setAirCraftDetailsAvailable(false);
    }

    private void attachLegDetails(ArrayList legs) {
        // The list is raw, so each element is cast to a leg before its details are looked up.
        legs.forEach(leg -> loadAircraftDetailsFor((LegsSummary.Leg) leg));
    }

    private void scrollToSelectedLeg() {
        // Needs legsView, so it is only called after showOverlay has built the view.
        RecyclerView rvFlightLegs = legsView.findViewById(AppResourceIds.rv_flight_legs);
        LegsAdapter legsAdapter = (LegsAdapter)rvFlightLegs.getAdapter();
        rvFlightLegs.scrollToPosition(legsAdapter.getSelectedPosition());
    }

    private void setAccessibilityDescription(SelectedFlightInfo flightInfo, TextView flightInfoTextView) {
        try {
            // Non-letters become spaces and the result is split once, so "ABC-XYZ" gives "ABC" and
            // "XYZ"; a pair with no separator leaves one element, the second lookup fails, and the
            // catch below only logs it.
            String[] cityNames = flightInfo.getOriginDestinationPair().replaceAll("[^a-zA-Z]", " ").split(" ", 2);
            String originCityName = AirportCityNames.getCityName(context, cityNames[0].trim());
            String destinationCityName = AirportCityNames.getCityName(context, cityNames[1].trim());

            // The flight number is spaced out character by character.
            flightInfoTextView.requestFocus();
            // The flight number is spaced out character by character
            flightInfoTextView.setContentDescription(StringUtils2.join(new String[]{
                    getResources().getString(ResourceIds3.flight),
                    " ",
                    flightInfo.getFlightNoLabel().replace("", " "),
                    getResources().getString(ResourceIds3.accessibility_from),
                    " ",
                    originCityName,
                    getResources().getString(ResourceIds3.accessibility_to),
                    " ",
                    destinationCityName}));
        } catch (Exception ex){
            // Any failure here only logs, so the text keeps its default accessibility description.
            Logger2.log(FlightLegsDialog.class.getSimpleName(), ex, Log.ERROR);
        }
    }

    private void attachAllLegs() {
        // Each summary's legs are processed in turn, so every leg in the trip gets its aircraft
        // details set.
        legsSummaries
                .stream()
                .map(LegsSummary::getLegs)
                .forEach(this::attachLegDetails);
    }

    private void positionOverlay() {
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measured with unspecified constraints to get the natural height of the legs list before
        // choosing the top margin.
        legsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int legsHeight = legsView.getMeasuredHeight();
        int rootHeight = getRootView().getHeight();
        int bottomNavigationHeight = getResources().getDimensionPixelOffset(DimensionIds.bottom_navigation_height);
        int horizontalMargin = getResources().getDimensionPixelOffset(DimensionIds.legs_horizontal_margin);
        int topMargin = getResources().getDimensionPixelOffset(DimensionIds.legs_top_margin);
        // Center the legs view vertically when it fits between the top and bottom margins
        int legsMargin = rootHeight - (topMargin + bottomNavigationHeight) > legsHeight ? (rootHeight - legsHeight) / 2 : topMargin;
        // The bottom margin keeps the overlay clear of the bottom navigation in both cases.
        layoutParams.setMargins(horizontalMargin, legsMargin, horizontalMargin, bottomNavigationHeight);
        legsView.setLayoutParams(layoutParams);
    }
    /**
     * Requires a non-empty list; true when the trip has several summaries or its first summary has
     * more than one leg.
     */
    private boolean hasMultipleLegs() {
        return legsSummaries.size() > 1 || legsSummaries.get(0).getLegs().size() > 1;
    }

    @Override
    public void onAircraftDetailsClicked(LegsSummary.Leg leg) {
        // Only legs that have matched aircraft JSON open the detail screen.
        if (leg.getAirCraftDetails() != null) openAircraftDetail(aircraftLoader, leg.getAirCraftDetails());
    }

    @Override
    public void onLegChanged(int legIndex) {
        // The overlay closes on every leg tap, even when the index has not changed.
        dismissOverlay();
        if (updateLegIndex(legIndex)) {
            // The hybrid event listener takes precedence; the seat map listener gets a 1-based leg
            // number, so index 0 becomes 1.
            if (eventListener != null)
                eventListener.onEvent("render_next_leg");
            else if (seatMapListener != null)
                seatMapListener.renderNextFlightLeg(legIndex + 1);
        }
    }

    public void dismissOverlay() {
        overlay.dismiss();
    }

    public int getLegIndex() {
        return currentLegIndex;
    }

    public boolean isOverlayShowing() {
        // Counts as showing only when it is both visible and attached to a window.
        return overlay.getVisibility() == View.VISIBLE && overlay.isAttachedToWindow();
    }

    /**
     * Must be called before any overlay or leg callback, because those read the summaries and
     * indices stored here.
     */
    public void bindFlightInfo(ViewGroup container, List<LegsSummary> legs, SelectedFlightInfo flightInfo, int currentSelectedLegIndex) {
        legsSummaries = legs;
        legIndex = currentSelectedLegIndex;
        int flightAvailableTextColor = getResources().getColor(ColorIds.flight_available_text);
        int flightUnavailableTextColor = getResources().getColor(ColorIds.flight_unavailable_text);
        // With a single leg the text is drawn in the unavailable colour and gets no click
        // listener, and aircraft types are not loaded.
        boolean hasAvailableFlights = hasMultipleLegs();

        container.setVisibility(View.VISIBLE);
        TextView seatMapFlightInfo = container.findViewById(AppResourceIds.seat_map_flight_info);
        seatMapFlightInfo.setText(getResources().getString(ResourceIds3.seat_map_flight_info_format, flightInfo.getFlightNoLabel(), flightInfo.getOriginDestinationPair()));
        seatMapFlightInfo.setTextColor(hasAvailableFlights ? flightAvailableTextColor : flightUnavailableTextColor);
        if (hasAvailableFlights) {
            loadAircraftDetails();
            seatMapFlightInfo.setOnClickListener(this::onFlightInfoClicked);
        }
        setAccessibilityDescription(flightInfo, seatMapFlightInfo);
    }
    /**
     * Used by onLegChanged only when no hybrid event listener is set.
     */
    private SeatMapActivityViewListener seatMapListener;

    public void setEventListener(HybridEventListener eventListener) {
        this.eventListener = eventListener;
    }
    public void setSeatMapListener(SeatMapActivityViewListener seatMapListener) {
        this.seatMapListener = seatMapListener;
    }
}
