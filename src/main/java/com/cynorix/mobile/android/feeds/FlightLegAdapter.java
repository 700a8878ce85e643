/*
 * Backs a list of flight-leg rows with checkboxes and records which legs the user ticks. getView
 * inflates or reuses a row, fills in its airport codes and city names, and ties its checkbox to
 * the row's index. Checking or unchecking a box goes through setLegSelected, which adds the leg
 * object to selectedLegs or removes it. Callers read the selection back through getSelectedLegs,
 * which returns the adapter's own list rather than a snapshot.
 */
package com.cynorix.mobile.android.feeds;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.feeds.models.FlightLegItem;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;

class FlightLegAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held, not copied, so indices passed to setLegSelected refer to the caller's
     * list.
     */
    private ArrayList<FlightLegItem> flightLegs;
    /**
     * Holds legs in the order they were ticked; contains and remove compare with equals, so
     * membership and removal depend on FlightLegItem equality.
     */
    private ArrayList<FlightLegItem> selectedLegs;

    FlightLegAdapter(Context context, ArrayList<FlightLegItem> allFlightLegItems) {
        super();
        this.context = context;
        this.flightLegs = allFlightLegItems;
        selectedLegs = new ArrayList<>();
    }

    private void onLegCheckChanged(final int targetLegIndex, CompoundButton compoundButton, boolean isChecked) {
        setLegSelected(isChecked, targetLegIndex);
    }

    public ArrayList<FlightLegItem> getSelectedLegs() {
        return selectedLegs;
    }

    /**
     * Checking the same index twice adds the leg twice, and a single uncheck then removes only the
     * first occurrence; an index outside flightLegs throws.
     */
    public void setLegSelected(boolean isChecked, final int targetLegIndex) {
        if (isChecked) {
            FlightLegItem targetLeg = flightLegs.get(targetLegIndex);
            selectedLegs.add(targetLeg);
        } else {
            FlightLegItem targetLeg = flightLegs.get(targetLegIndex);
            selectedLegs.remove(targetLeg);
        }
    }

    @Override
    public int getCount() {
        return flightLegs.size();
    }

    @Override
    public Object getItem(int index) {
        return flightLegs.get(index);
    }

    @Override
    public long getItemId(int pos) {
        return 1;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {

        // A recycled row has its checkbox state reset from selectedLegs. It is given a new listener bound to
        // position i.
        if (view == null) {
            // Inflation uses the hosting Activity's inflater, found by unwrapping the context, so
            // the context must lead back to an Activity.
            LayoutInflater inflater = ((Activity) FragmentComponentManager.findActivity(context)).getLayoutInflater();
            view = inflater.inflate(LayoutIds.flightLegRow, parent, false);
        }
        CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.legCheckBox);
        // Clearing the old listener first keeps setChecked from firing it, which would add or
        // remove the leg at the row's previous position.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedLegs.contains(flightLegs.get(i)));
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onLegCheckChanged(i, compoundButton, isChecked);
        });

        TextView departureCode = (TextView) view.findViewById(ViewIds.departureCode);
        TextView arrivalCode = (TextView) view.findViewById(ViewIds.arrivalCode);
        TextView departureCity = (TextView) view.findViewById(ViewIds.departureCity);
        TextView arrivalCity = (TextView) view.findViewById(ViewIds.arrivalCity);
        departureCode.setText(flightLegs.get(i).getDepartureAirportCode());
        arrivalCode.setText(flightLegs.get(i).getArrivalAirportCode());
        departureCity.setText(flightLegs.get(i).getDepartureCityName());
        arrivalCity.setText(flightLegs.get(i).getArrivalCityName());

        return view;
    }
}
