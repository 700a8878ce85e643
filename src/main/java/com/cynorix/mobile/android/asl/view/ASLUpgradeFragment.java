/*
 * Shows the upgrade part of an upgrade-and-standby result in the same way as the standby fragment.
 * newInstance places a parcelable upgrade view model in the arguments, and onCreateView reads it
 * back. It then fills four lists: seats remaining, passenger status chiclets, cleared passengers
 * and class-wise waiting passengers. The cleared-passenger adapter type is also used by the
 * standby screen, and the cleared header and divider share one visibility flag.
 */
package com.cynorix.mobile.android.asl.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListUpgradeViewModel;

/**
 * ASL Upgrade Fragment class.
 */
public class ASLUpgradeFragment extends Fragment {

    /**
     * Bundle key written by newInstance and read in onCreateView; if one is changed without the
     * other, the view model read back is null.
     */
    private static final String UPGRADE_FRAGMENT_ARG = "com.cynorix.mobile.android.asl.view.ASLUpgradeFragment";
    private AirportStandbyListUpgradeViewModel upgradeViewModel;

    /**
     * Kept public and empty so the framework can re-create the fragment; its state comes only from
     * the argument bundle.
     */
    public ASLUpgradeFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.upgrade_fragment_layout, container, false);
        // Throws if the fragment was created by the constructor alone, because getArguments() then
        // returns null.
        upgradeViewModel = getArguments().getParcelable(UPGRADE_FRAGMENT_ARG);
        renderUpgradeStatus(parent);
        return parent;
    }

    private void renderUpgradeStatus(View container) {
        populateSeatsRemainingInfo(container);
        populatePassengerStatusChiclets(container);
        populateClearedPassengersList(container);
        populateWaitingPassengerList(container);
    }

    private void populateSeatsRemainingInfo(View container) {
        ListView seatsRemaingList = (ListView) container.findViewById(R.id.seat_remaining_list);
        UpgradeSeatRemainingAdapter seatRemainingAdapter =
                new UpgradeSeatRemainingAdapter(upgradeViewModel.getUpgradeSeatRemaing(), getActivity());
        seatsRemaingList.setAdapter(seatRemainingAdapter);
    }

    private void populatePassengerStatusChiclets(View container) {
        ListView chicletList = (ListView) container.findViewById(R.id.passenger_chiclet_list);
        // The chiclet adapter takes no context, unlike the other three adapters here.
        PassengerChicletAdapter passengerChicletAdapter =
                new PassengerChicletAdapter(upgradeViewModel.getPassengerUpgradeStatusViewModels());

        chicletList.setAdapter(passengerChicletAdapter);
    }

    private void populateClearedPassengersList(View container) {
        View clearedTableHeader = container.findViewById(R.id.cleared_table_header);
        // Both this header and the divider below come from shouldHideClearedTableHeader, so hiding
        // the header also hides the divider.
        int headerVisibility = upgradeViewModel.shouldHideClearedTableHeader() ? View.GONE : View.VISIBLE;
        clearedTableHeader.setVisibility(headerVisibility);

        View dividerView = container.findViewById(R.id.upgrade_standby_devider);
        int dividerVisibility = !upgradeViewModel.shouldHideClearedTableHeader() ? View.VISIBLE : View.GONE;
        dividerView.setVisibility(dividerVisibility);

        ListView clearedPassengerList = (ListView) container.findViewById(R.id.cleared_passenger_list);
        ClearedPassengerRowAdapter clearedPassengerRowAdapter =
                new ClearedPassengerRowAdapter(upgradeViewModel.getClearedUpgradePassengers(), getActivity());
        clearedPassengerList.setAdapter(clearedPassengerRowAdapter);
    }

    private void populateWaitingPassengerList(View container) {
        ListView classWiseWaitingPassengerList =
                (ListView) container.findViewById(R.id.class_wise_waiting_passenger_list);
        ClassWiseWaitingListAdapter waitingListAdapter =
                new ClassWiseWaitingListAdapter(upgradeViewModel.getClassWiseWaitingLists(), getActivity());

        classWiseWaitingPassengerList.setAdapter(waitingListAdapter);
    }

    /**
     * The fragment keeps no field reference to the passed view model; the model stays in the
     * bundle until onCreateView reads it.
     */
    public static ASLUpgradeFragment newInstance(AirportStandbyListUpgradeViewModel upgradeViewModel) {
        ASLUpgradeFragment fragment = new ASLUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UPGRADE_FRAGMENT_ARG, upgradeViewModel);
        fragment.setArguments(bundle);
        return fragment;
    }
}
