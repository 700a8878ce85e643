package com.cynorix.mobile.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;

import org.json.JSONObject;

import app.aircraft.AircraftInfo;
import callback.ResponseCallback;

/**
 * The collapsible details of one flight status leg: the aircraft (a tap opens its page among the
 * known aircraft types, found by its industry code, or the aircraft list when it is not known),
 * the meal served in each cabin, and whether the flight number goes on with the same aircraft or
 * another one after this leg. Lines the service sent nothing for are left out. The flight
 * performance section (its container, details, note and footer) is held for the screen, which
 * shows or hides its parts.
 */
public class FlightStatusLegDetailsView extends LinearLayout {

    /** Hears a tap on the aircraft line; the id is null when the aircraft type is not known. */
    public interface OnAircraftClickListener {
        void onAircraftClick(String aircraftId);
    }

    public FlightStatusLegDetailsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FlightStatusLegDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the leg's details, replacing those of an earlier leg. */
    public void populate(FlightStatusLeg leg, Activity activity, OnAircraftClickListener listener) {
        removeAllViews();
        String aircraftName = isEmpty(leg.getEquipmentType()) ? leg.getShipNumber() : leg.getEquipmentType();
        if (!isEmpty(aircraftName)) {
            TextView aircraft = addLine(activity, activity.getString(R.string.flight_status_leg_aircraft, aircraftName));
            aircraft.setOnClickListener(view -> openAircraft(activity, leg.getEquipmentCodeIndustry(), listener));
        }
        if (!isEmpty(leg.getMealDescriptionFirstBusinessClass())) {
            addLine(activity, activity.getString(R.string.flight_status_leg_meal_first, leg.getMealDescriptionFirstBusinessClass()));
        }
        if (!isEmpty(leg.getMealDescriptionComfortClass())) {
            addLine(activity, activity.getString(R.string.flight_status_leg_meal_comfort, leg.getMealDescriptionComfortClass()));
        }
        if (!isEmpty(leg.getMealDescriptionCoachClass())) {
            addLine(activity, activity.getString(R.string.flight_status_leg_meal_coach, leg.getMealDescriptionCoachClass()));
        }
        if ("true".equalsIgnoreCase(leg.getThroughFlightIndicator())) {
            addLine(activity, activity.getString(R.string.flight_status_leg_same_plane));
        } else if ("true".equalsIgnoreCase(leg.getChangeOfGaugeIndicator())) {
            addLine(activity, activity.getString(R.string.flight_status_leg_change_of_gauge));
        }
        addPerformanceSection(activity);
    }

    private void addPerformanceSection(Context context) {
        LinearLayout section = new LinearLayout(context);
        section.setId(R.id.flightPerformanceSection);
        section.setOrientation(VERTICAL);
        int[] partIds = {R.id.flightPerformanceContainer, R.id.flightPerformanceDetails,
                R.id.flightPerformanceNote, R.id.flightPerformanceFooter};
        for (int partId : partIds) {
            LinearLayout part = new LinearLayout(context);
            part.setId(partId);
            section.addView(part);
        }
        addView(section, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Looks the aircraft up among the known types (the bundled ones when the download fails). */
    private static void openAircraft(Context context, String industryCode, OnAircraftClickListener listener) {
        if (isEmpty(industryCode)) {
            listener.onAircraftClick(null);
            return;
        }
        AircraftInfo.loadAircraftTypes(context, new ResponseCallback<AircraftInfo, ErrorResponse>() {
            private boolean triedBundled;

            @Override
            public void onSuccess(AircraftInfo aircraftInfo) {
                JSONObject aircraft = aircraftInfo == null ? null : aircraftInfo.findAircraftByIndustry(industryCode);
                listener.onAircraftClick(aircraft == null ? null : aircraftInfo.getId(aircraft));
            }

            @Override
            public void onFailure(ErrorResponse error) {
                if (triedBundled) {
                    listener.onAircraftClick(null);
                } else {
                    triedBundled = true;
                    AircraftInfo.loadBundledTypes(context, this);
                }
            }
        });
    }

    private TextView addLine(Context context, String text) {
        TextView line = new TextView(context);
        line.setText(text);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
