/*
 * Shows a dialog that lists the flight legs passed in the fragment arguments, lets the user tick
 * some, and saves the ticked ones when the watch button is pressed. onCreateView builds a
 * FlightLegAdapter over the argument list, wires the button to read that adapter's selection, and
 * restyles the platform title and divider. Every dismissal, including the one the button triggers,
 * runs the FeedToggle given to set(). show() adds the dialog only when the manager holds no
 * fragment under the same tag.
 */
package com.cynorix.mobile.android.feeds;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.feeds.models.FlightLegItem;

import app.analytics.AnalyticsFacade;
import feed.tracking.FeedToggle;
import app.trips.cache.DatabaseHelper;

import resources.ColorIds;

import java.util.ArrayList;

/**
 * Lets users select flight legs to be watched.
 */
public class FlightWatchDialog extends DialogFragment {
    /**
     * This field is public and is also assigned through set(); it is read only in onDismiss.
     */
    public FeedToggle watchStateCallback;

    private void bindWatchLegsButton(Button watchLegsButton, final FlightLegAdapter flightLegAdapter) {

        // Each selected leg is saved with its own DatabaseHelper, and the watch event is tracked
        // once, only when at least one leg was picked; an empty selection just closes the dialog.
        watchLegsButton.setOnClickListener(newView -> {
            ArrayList<FlightLegItem> tempSelectedLegs = flightLegAdapter.getSelectedLegs();
            if (!tempSelectedLegs.isEmpty()) {
                for (FlightLegItem flightLegItem : tempSelectedLegs) {
                    flightLegItem.save(new DatabaseHelper(getActivity()));
                }
                new AnalyticsFacade(getActivity().getApplication()).trackWatchFlight();
            }

            dismiss();
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(LayoutIds.flightWatchDialog, container, false);

        ListView listView = (ListView) view.findViewById(ViewIds.flightLegList);
        Button watchFlightsButton = (Button) view.findViewById(ViewIds.watchFlightsButton);
        // The arguments must carry a parcelable list under this key, and the adapter uses that
        // same list as its rows.
        ArrayList<FlightLegItem> allFlightLegItems = getArguments().getParcelableArrayList("allFlightLegItems");
        FlightLegAdapter arrayAdapter = new FlightLegAdapter(getActivity(), allFlightLegItems);

        listView.setAdapter(arrayAdapter);
        bindWatchLegsButton(watchFlightsButton, arrayAdapter);

        // Looks up the platform's own title view by name in the dialog window and replaces its
        // text, so getDialog() must already exist at this point.
        TextView textView = (TextView) getDialog().getWindow().getDecorView().findViewById(getResources().getIdentifier("title", "id", "android"));
        textView.setText(StringIds.watchFlightsTitle);

        // The divider is found the same way but may be missing from the window, which is why it is
        // null-checked before tinting.
        int textViewId = getResources().getIdentifier("titleDivider", "id", "android");

        View titleDivider = getDialog().getWindow().getDecorView().findViewById(textViewId);

        if (titleDivider != null) {
            titleDivider.setBackgroundColor(getResources().getColor(ColorIds.titleDividerColor));
        }

        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including after the watch button; nothing is toggled unless
        // set() was called first.
        if (watchStateCallback != null) {
            watchStateCallback.toggle();
        }
    }

    /**
     * Sets the callback that toggles watch states when the dialog is dismissed
     *
     * @param watchStateCallback
     */
    public void set(FeedToggle watchStateCallback) {
        this.watchStateCallback = watchStateCallback;
    }


    /**
     * Override of default show method that compensates for instances when the dialog
     * is queried to be created more than once
     *
     * @param manager
     * @param tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // If a fragment is already registered under this tag, the dialog has already been added,
        // so the second request is dropped instead of adding a duplicate.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }
}
