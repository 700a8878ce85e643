/*
 * Backs the debug toggles list: it shows each toggle name with a switch, lets the user flip one,
 * and narrows the list by a search string. Two JSON copies of the same map are kept.
 * originalToggles holds all entries and sortedToggles holds what is on screen. The filter rebuilds
 * sortedToggles from originalToggles, and writeToggle updates both so that a flip survives later
 * filtering. A switch's state prefers a value saved in the "app_toggles" shared preferences over
 * the JSON value.
 */
package com.cynorix.mobile.android.settings;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Switch;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.google.gson.Gson;

import logging.AppLogger;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates toggles list.
 */

public class TogglesListAdapter extends BaseAdapter implements Filterable {

    private static final String TAG = "TogglesListAdapter";
    private final Activity activity;
    /**
     * Entries currently displayed; getCount and getView index into this object, and publishResults
     * replaces it.
     */
    private JSONObject sortedToggles;
    /**
     * Full set of toggles, used as the source for every filter pass.
     */
    private JSONObject originalToggles;

    TogglesListAdapter(Activity activity, JSONObject toggles, String[] nativeToggleNames) {
        this.activity = activity;

        // The TreeMap puts keys in sorted order, native names included. For example, "b", "a" and
        // "Hot_Reload" go in as Hot_Reload, a, b, since upper case sorts before lower case.
        Map entries = new Gson().fromJson(toggles.toString(), TreeMap.class);
        for (String nativeToggleName : nativeToggleNames) {
            // A native toggle replaces any JSON entry with the same name and takes its value from
            // shared preferences, which is false when unset.
            entries.put(nativeToggleName, getNativeToggleValue(nativeToggleName));
        }
        sortedToggles = new JSONObject(entries);
        originalToggles = new JSONObject(entries);
    }

    private boolean getNativeToggleValue(String nativeToggleName) {
        Boolean value = TogglesSettingActivity.readFromSharedPreference(activity,nativeToggleName);
        return value != null && value;
    }

    @Override
    public int getCount() {
        return sortedToggles.length();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(LayoutIds.togglesListItem, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(AppResourceIds.toggleNameText);
        Switch toggle = (Switch) convertView.findViewById(AppResourceIds.toggleSwitch);
        populateToggleSwitch(position, label, toggle);
        return convertView;
    }

    private void populateToggleSwitch(int position, TextView label, Switch toggle) {
        try {
            // The row position picks the key at that index of names(), and the key at a given
            // position changes whenever a filter swaps sortedToggles.
            final String toggleName = (String) sortedToggles.names().get(position);
            label.setText(toggleName);
            toggle.setChecked(readToggle(toggleName));
            // The listener is reset on each bind, so a recycled row writes to the toggle it now
            // shows. isChecked is read after the click, which gives the new state.
            toggle.setOnClickListener(v -> writeToggle(toggle.isChecked(),toggleName));
        } catch (JSONException ex) {
            AppLogger.logException(TAG, ex);
            AppLogger.logMessage(TAG, "Failed to load toggles form environments.json");
        }
    }

    private boolean readToggle(String toggleName) {
        Boolean value = TogglesSettingActivity.readFromSharedPreference(activity,toggleName);
        // A saved preference wins. Otherwise optBoolean yields the JSON value, or false when the
        // key is missing or not a boolean.
        return value == null ? sortedToggles.optBoolean(toggleName) : value;
    }

    private void writeToggle(boolean isChecked, String toggleName) {
        // The environments manager gets the new value first, then both JSON copies mirror it so
        // that rebinding and filtering show it.
        DeltaApplication.environmentsManager.setToggle(toggleName, isChecked);
        try {
            sortedToggles.put(toggleName, isChecked);
            originalToggles.put(toggleName, isChecked);
        } catch (JSONException ex) {
            AppLogger.logException(TAG, ex);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                // An empty search shows the full set again.
                if (constraint.length() == 0) {
                    oReturn.values = originalToggles;
                    oReturn.count = originalToggles.length();
                } else {
                    JSONObject filteredArray = new JSONObject();
                    // filterEntry returns false for every entry, so matches are gathered only
                    // through its side effect of putting them into filteredArray.
                    CollectionUtils2.filterMap(toggle ->
                            filterEntry(constraint, filteredArray,toggle)
                            , new Gson().fromJson(originalToggles.toString(), Map.class));
                    oReturn.values = filteredArray;
                    oReturn.count = filteredArray.length();
                }
                return oReturn;
            }

            private boolean filterEntry(CharSequence constraint, JSONObject filteredArray, Map.Entry entry) {
                // Case-insensitive substring match in Locale.US, so the result does not depend on
                // the device locale. For example, "hot" matches "Hot_Reload".
                if ((((String)entry.getKey()).toLowerCase(Locale.US)).contains(constraint.toString().toLowerCase(Locale.US))) {
                    try {
                        filteredArray.put((String)entry.getKey(), entry.getValue());
                    } catch (JSONException ex) {
                        ErrorLogger.log(TAG, ex);
                    }
                }
                return false;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, where Filter publishes its results, then redraws the
                // list.
                sortedToggles = (JSONObject) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
