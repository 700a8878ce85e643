/*
 * Drives the passenger list inside the bottom sheet: it fills a RecyclerView with one view model
 * per passenger and turns user actions into named events for the hybrid event listener. It also
 * animates the list in or out. The fade-out start marks the panel open, reports closing and
 * overlays the list; the fade-in end reports opened, clears the flag and hides the overlay. Both
 * animations ask the listener to resolve pending renders when they end. The panelOpen flag is
 * shared with bindPassengers, which keeps the overlay up while it is true.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel;
import com.cynorix.mobile.android.view.BottomSheet;

import passengerselection.PassengerEventHandler;

import java.util.ArrayList;
import java.util.List;

import app.ui.expandable.DividerDecoration;

class PassengerSelectionPresenter implements PassengerEventHandler {
    /**
     * The overlay view that contains the bottom sheet; every view lookup goes through it.
     */
    private final ViewGroup container;
    private BottomSheet bottomSheet;
    private RecyclerAdapter adapter;
    /**
     * Index from the last selectPassenger call; 0 until one arrives.
     */
    private int selectedPassenger;
    private final PassengerPanelCallback callback;
    private final HybridEventListener eventListener;
    private boolean panelOpen;
    /**
     * Passed to each passenger view model created from a model.
     */
    private boolean startOpen;

    public PassengerSelectionPresenter(final ViewGroup container, HybridEventListener eventListener, PassengerPanelCallback callback, boolean startOpen) {
        this.container = container;
        this.eventListener = eventListener;
        this.callback = callback;
        this.startOpen = startOpen;
        setupViews();
    }

    private View findViewById(int resId) {
        return container.findViewById(resId);
    }

    private List<PassengerInfoViewModel> createPassengerItems(PassengerSelectionModel model) {
        List<PassengerInfo> modelPassengerList = model.getPassengerInformationList();
        List<PassengerInfoViewModel> passengerInfoViewModelList = new ArrayList<>();
        for (PassengerInfo passengerInformation : modelPassengerList) {
            // Each item shares the model and this handler, so taps in any row come back through
            // the event methods below.
            passengerInfoViewModelList.add(new PassengerInfoViewModel(model, this, passengerInformation, container.getContext().getResources(), startOpen));
        }
        return passengerInfoViewModelList;
    }

    private void setupViews() {
        bottomSheet = (BottomSheet) findViewById(AppResourceIds.passenger_bottom_layout);
        // Starts empty; bindPassengers replaces the data each time a model arrives.
        adapter = new RecyclerAdapter(null, new ArrayList<>());
        RecyclerView recycler = (RecyclerView) findViewById(AppResourceIds.rv_layout_passenger_selection);
        recycler.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // Divider insets of 1 on top and bottom only.
        recycler.addItemDecoration(new DividerDecoration(recycler.getContext(), new Rect(0, 1, 0, 1)));
        recycler.setAdapter(adapter);
    }

    @Override
    public void done() {
        eventListener.onEvent("save_seats");
    }

    /**
     * At the end of the fade-in, the panel is reported opened, panelOpen is cleared, the overlay
     * is removed and pending renders are resolved.
     */
    private BottomSheet.BottomSheetAnimatorListener FadingInListener = new BottomSheet.BottomSheetAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
            callback.onPanelOpened();

            panelOpen = false;
            bottomSheet.hideOverlay();
            eventListener.resolvePendingRenders();
        }
    };

    private BottomSheet.BottomSheetAnimatorListener FadingOutListener = new BottomSheet.BottomSheetAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            callback.onPanelClosing();

            // Set at the start so a bindPassengers call during the animation does not hide the
            // overlay shown next.
            panelOpen = true;
            bottomSheet.showOverlayFor(AppResourceIds.rv_layout_passenger_selection);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The sheet becomes clickable again only after the animation finishes.
            bottomSheet.setClickable(true);
            eventListener.resolvePendingRenders();
        }
    };

    public void animatePanel(int action) {
        // Action 0 fades the list in and any other value fades it out, both with a value of 800.
        if (action == 0) {
            bottomSheet.fadeIn(findViewById(AppResourceIds.rv_layout_passenger_selection), FadingInListener, 800);
        } else {
            bottomSheet.fadeOut(findViewById(AppResourceIds.rv_layout_passenger_selection), FadingOutListener, 800);
        }
    }

    public void disableButtons() {
        // Both buttons are looked up again on each call instead of being cached.
        TextView seatSelectionButtonView = bottomSheet.findViewById(AppResourceIds.tv_button_seat_selection);
        View doneSeatsButtonView = bottomSheet.findViewById(AppResourceIds.btn_done_seats);

        seatSelectionButtonView.setEnabled(false);
        doneSeatsButtonView.setEnabled(false);
    }

    public void enableButtons() {
        TextView seatSelectionButtonView = bottomSheet.findViewById(AppResourceIds.tv_button_seat_selection);
        View doneSeatsButtonView = bottomSheet.findViewById(AppResourceIds.btn_done_seats);

        seatSelectionButtonView.setEnabled(true);
        doneSeatsButtonView.setEnabled(true);
    }

    public int getSelectedPassenger() {
        return selectedPassenger;
    }

    /**
     * The whole list is replaced and redrawn; OPEN mode always overlays the list, and any other
     * mode hides the overlay unless panelOpen is set.
     */
    public void bindPassengers(PassengerSelectionModel model) {
        adapter.updateData(createPassengerItems(model));
        adapter.notifyDataSetChanged();
        if (model.getMode() == PassengerSelectionModel.Mode.OPEN) {
            bottomSheet.showOverlayFor(AppResourceIds.rv_layout_passenger_selection);
        } else if (!panelOpen) {
            bottomSheet.hideOverlay();
        }
    }

    @Override
    public void openControl() {
        eventListener.onEvent("open_passenger_selection_control");
    }

    @Override
    public void selectPassenger(int passengerIndex) {
        // Stored before the event fires, so a listener that reads getSelectedPassenger while
        // handling it sees the new index.
        this.selectedPassenger = passengerIndex;
        eventListener.onEvent("select_passenger");
    }

    @Override
    public void showNextFlight() {
        eventListener.onEvent("switch_to_next_leg");
    }
}
