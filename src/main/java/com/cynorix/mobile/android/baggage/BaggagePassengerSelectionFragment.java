package com.cynorix.mobile.android.baggage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the checked-in passengers who have checked bags ("baggagePassengerDetails" argument, one
 * BaggageTrackingDetailDto each); picking one opens bag tracking for that passenger's bags.
 */
public class BaggagePassengerSelectionFragment extends Hilt_BaggagePassengerSelectionFragment {

    public static final String BAGGAGE_PASSENGER_SELECTION_FRAGMENT = "baggagePassengerSelectionFragment";
    public static final String BAGGAGE_PASSENGER_DETAILS = "baggagePassengerDetails";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_baggage_passenger_selection, container, false);
        final List<BaggageTrackingDetailDto> passengers = passengerDetails();
        List<String> names = new ArrayList<>();
        for (BaggageTrackingDetailDto passenger : passengers) {
            names.add(displayName(passenger));
        }
        ListView passengerList = new ListView(inflater.getContext());
        passengerList.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        passengerList.setOnItemClickListener((parent, view, position, id) -> startBaggageTracking(passengers.get(position)));
        root.addView(passengerList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private List<BaggageTrackingDetailDto> passengerDetails() {
        ArrayList<BaggageTrackingDetailDto> details = getArguments() == null ? null
                : getArguments().getParcelableArrayList(BAGGAGE_PASSENGER_DETAILS);
        return details == null ? new ArrayList<>() : details;
    }

    private static String displayName(BaggageTrackingDetailDto passenger) {
        String firstName = passenger.getFirstName() == null ? "" : passenger.getFirstName();
        String lastName = passenger.getLastName() == null ? "" : passenger.getLastName();
        return (firstName + " " + lastName).trim();
    }

    /** The tracking screen reads the same "baggageTrackingDetail" extra that the flight details screen sends. */
    private void startBaggageTracking(BaggageTrackingDetailDto passenger) {
        Intent baggageTrackingIntent = new Intent(getActivity(), BaggageTrackingActivity.class);
        baggageTrackingIntent.putExtra("baggageTrackingDetail", passenger);
        startActivity(baggageTrackingIntent);
    }
}
