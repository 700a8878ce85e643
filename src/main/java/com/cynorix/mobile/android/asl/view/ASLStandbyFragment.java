/*
 * Shows the standby part of an upgrade-and-standby result. newInstance stores a parcelable standby
 * view model in the fragment's arguments, and onCreateView reads it back. The fragment then fills
 * a seats-remaining label and three lists, each list through its own adapter. The view is filled
 * once per onCreateView call, and nothing in this class refreshes it afterwards.
 */
package com.cynorix.mobile.android.asl.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListStandbyViewModel;

public class ASLStandbyFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the view model and onCreateView reads it back;
     * both must use this same constant.
     */
    private static final String STANDBY_FRAGMENT_ARG = "com.cynorix.mobile.android.asl.view.ASLStandbyFragment";
    private AirportStandbyListStandbyViewModel standbyViewModel;

    /**
     * An empty public constructor is needed so the framework can recreate the fragment; the view
     * model then comes back from the saved arguments.
     */
    public ASLStandbyFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.standby_fragment_layout, container, false);
        // getArguments() returns null when the fragment was built without newInstance, so this
        // line depends on creation through that factory.
        standbyViewModel = getArguments().getParcelable(STANDBY_FRAGMENT_ARG);
        renderStandbyPassengerStatus(parent);
        return parent;
    }

    private void renderStandbyPassengerStatus(View container) {
        populateSeatsRemainingCount(container);
        populateCurrentPassengerStandbyStatus(container);
        populateStandbyClearedPassengersList(container);
        populateStandbyWaitingPassengersList(container);
    }

    private void populateSeatsRemainingCount(View container) {
        TextView seatRemainingCountView = (TextView) container.findViewById(R.id.standby_seats_remaining_count);
        seatRemainingCountView.setText(standbyViewModel.getTotalStandbySeatsRemaining());
    }

    private void populateCurrentPassengerStandbyStatus(View container) {
        ListView currentPassengerStatus = (ListView) container.findViewById(R.id.standby_passenger_status_list);
        StandbyPassengerStatusAdapter currentPassengerStandbyStatusAdapter =
                new StandbyPassengerStatusAdapter(standbyViewModel.getPassengerStatuses(), getActivity());

        currentPassengerStatus.setAdapter(currentPassengerStandbyStatusAdapter);
    }

    private void populateStandbyClearedPassengersList(View container) {
        View clearedTableHeader = container.findViewById(R.id.cleared_table_header);
        // The header and the divider below read the same flag, so they are always shown or hidden
        // together.
        int clearedTableHeaderVisibility = standbyViewModel.shouldHideClearedTableHeader() ? View.GONE : View.VISIBLE;
        clearedTableHeader.setVisibility(clearedTableHeaderVisibility);

        View dividerView = container.findViewById(R.id.upgrade_standby_devider);
        int dividerVisibility = !standbyViewModel.shouldHideClearedTableHeader() ? View.VISIBLE : View.GONE;
        dividerView.setVisibility(dividerVisibility);

        ListView standbyClearedPassengerList = (ListView) container.findViewById(R.id.standby_cleared_passengers_list);
        ClearedPassengerRowAdapter clearedPassengerRowAdapter =
                new ClearedPassengerRowAdapter(standbyViewModel.getClearedStandbyPassengers(), getActivity());
        standbyClearedPassengerList.setAdapter(clearedPassengerRowAdapter);
    }

    private void populateStandbyWaitingPassengersList(View container) {
        ListView standbyWaitingPassengerList = (ListView) container.findViewById(R.id.standby_waiting_passengers_list);
        WaitingPassengerRowAdapter waitingPassengerRowAdapter =
                new WaitingPassengerRowAdapter(standbyViewModel.getWaitingStandbyPassengers());

        standbyWaitingPassengerList.setAdapter(waitingPassengerRowAdapter);
    }

    /**
     * Use this factory rather than the constructor, so the view model is kept in the argument
     * bundle and survives fragment recreation.
     */
    public static ASLStandbyFragment newInstance(AirportStandbyListStandbyViewModel standbyViewModel) {
        ASLStandbyFragment fragment = new ASLStandbyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(STANDBY_FRAGMENT_ARG, standbyViewModel);
        fragment.setArguments(bundle);
        return fragment;
    }
}
