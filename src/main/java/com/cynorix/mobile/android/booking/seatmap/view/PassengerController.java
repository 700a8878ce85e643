/*
 * Drives passenger picking in a bottom sheet on the seat map. It keeps the selected passenger
 * index and switches the sheet between an expanded list of every passenger and a collapsed single
 * row. Row view models, the done and next-flight button flags, and seat and reset updates are
 * delegated to a PassengerControllerManager. renderPassengersController must run before the open,
 * select and overlay paths, because they read the model and adapter it sets. Scrolling, navigation
 * and companion-seat refreshes go out through SeatMapViewLayoutListener.
 */
package com.cynorix.mobile.android.booking.seatmap.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatOfferModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SelectedSeatModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel;
import com.cynorix.mobile.android.DrawableIds;
import com.cynorix.mobile.android.AppResourceIds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import passengerselection.PassengerEventHandler;

import java.util.List;
import java.util.Map;

import app.ui.expandable.DividerDecoration;

/**
 * Handles passenger selection in the seat map bottom sheet.
 */
public class PassengerController implements PassengerEventHandler {

    /**
     * With exactly this many passengers, the sheet starts with one row instead of the full list.
     */
    private static final int PASSENGER_COUNT = 1;
    private static final int DEFAULT_PASSENGER_POSITION = 0;
    private Context context;
    private ViewGroup passengerControllerView;
    private BottomSheetBehavior bottomSheetBehavior;
    private ViewGroup parentLayout;
    private View overlay;
    private RecyclerAdapter passengerAdapter;
    private PassengerControllerManager passengerControllerManager;
    private PassengerSelectionModel passengerSelectionModel;
    private boolean isFive0Redesign;
    /**
     * Index into the passenger information list of the passenger being seated; it stays -1 until a
     * position is stored.
     */
    private int selectedPos;
    private SeatMapViewLayoutListener seatMapViewLayoutListener;

    /**
     * The bottom sheet and overlay are bound right away, so every later call can use them; the
     * passenger list itself waits for renderPassengersController.
     */
    PassengerController(Context context, ViewGroup passengerControllerView, ViewGroup parentLayout,
            boolean isFive0Redesign,
            SeatMapViewLayoutListener seatMapViewLayoutListener) {
        this.context = context;
        this.passengerControllerView = passengerControllerView;
        this.seatMapViewLayoutListener = seatMapViewLayoutListener;
        this.parentLayout = parentLayout;
        this.isFive0Redesign = isFive0Redesign;
        this.selectedPos = -1;
        initPassengerControllerBottomSheet();
    }

    /**
     * No-op listener, so anonymous subclasses override only the callbacks they need.
     */
    public static class BottomSheetAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * The view is made visible before the animation starts so the fade can be seen. Each call
     * inflates a new animator set from the resource.
     */
    private void fadeIn(View viewToFade, Animator.AnimatorListener listener) {
        viewToFade.setVisibility(View.VISIBLE);
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, DrawableIds.iconPrimary);
        set.setTarget(viewToFade);
        set.addListener(listener);
        set.start();
    }

    /**
     * Visibility is left as it is; callers act at the end of the animation through the listener.
     */
    private void fadeOut(View viewToFade, Animator.AnimatorListener listener) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, DrawableIds.iconSecondary);
        set.setTarget(viewToFade);
        set.addListener(listener);
        set.start();
    }

    private void initPassengerControllerBottomSheet() {
        passengerControllerManager = new PassengerControllerManager(seatMapViewLayoutListener,
                this, context.getResources(), isFive0Redesign);
        bottomSheetBehavior = BottomSheetBehavior.from(passengerControllerView);
        // Not hideable, so the sheet cannot be dismissed and stays at least at its peek height.
        bottomSheetBehavior.setHideable(false);
        overlay = parentLayout.findViewById(AppResourceIds.overlay);
    }

    /**
     * Replaces any earlier click listener on the overlay. A tap acts like a passenger pick at the
     * current index, but without scrolling. CLOSE is set before the single-row model is built,
     * because the manager only shows the done or next-flight button in CLOSE mode.
     */
    private void overlayTouchListener() {
        overlay.setOnClickListener(view -> {
            overlay.setVisibility(View.GONE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            passengerSelectionModel.setMode(PassengerSelectionModel.Mode.CLOSE);
            passengerAdapter.updateData(passengerControllerManager.getSinglePassengerViewModel(
                    passengerSelectionModel.getPassengerInformationList().get(getPassengerIndex()),
                    getPassengerIndex()));
            passengerAdapter.notifyDataSetChanged();
        });
    }

    public void closeControl() {
    }

    @Override
    public void done() {
        seatMapViewLayoutListener.doneButtonClicked();
    }

    /**
     * Returns -1 until a passenger is selected or setPassengerIndex is called.
     */
    public int getPassengerIndex() {
        return selectedPos;
    }

    @Override
    public void openControl() {
        overlay.setVisibility(View.VISIBLE);
        overlayTouchListener();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        passengerSelectionModel.setMode(PassengerSelectionModel.Mode.OPEN);
        passengerSelectionModel.setShowDoneButton(false);
        passengerSelectionModel.setShowNextFlightButton(false);
        List<PassengerInfoViewModel> passengerList =
                passengerControllerManager.getPassengersViewModel();
        passengerAdapter.updateData(passengerList);
        passengerAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the {@link PassengerSelectionModel} to controller.
     *
     * @param passengerSelectionModel the model to bind to the controller
     */
    void renderPassengersController(PassengerSelectionModel passengerSelectionModel) {
        // The controller and the manager must hold the same model, since later calls on both index
        // into its passenger list.
        this.passengerSelectionModel = passengerSelectionModel;
        passengerControllerManager.setPassengerSelectionModel(passengerSelectionModel);
        final RecyclerView passengerListRecyclerView = passengerControllerView.findViewById(AppResourceIds.passengerList);
        passengerListRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        passengerListRecyclerView.addItemDecoration(
                new DividerDecoration(passengerListRecyclerView.getContext(),
                        new Rect(0, 1, 0, 1)));
        passengerListRecyclerView.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Scrolls to the first passenger's seat unless that passenger shows the no-seat label.
        scrollToSelectedSeatPosition(
                passengerSelectionModel.getPassengerInformationList().get(0).getSeatNumber());

        // With one passenger, a single row is built for the stored index, which also sets the
        // button flags; otherwise the whole list is shown.
        if (passengerSelectionModel.getPassengerInformationList().size() == PASSENGER_COUNT) {
            passengerAdapter = new RecyclerAdapter(null,
                    passengerControllerManager.getSinglePassengerViewModel(
                            passengerSelectionModel.getPassengerInformationList()
                                    .get(getPassengerIndex()),
                            getPassengerIndex()));
        } else {
            passengerAdapter = new RecyclerAdapter(
                    null, passengerControllerManager.getPassengersViewModel());
        }

        passengerListRecyclerView.setAdapter(passengerAdapter);
        passengerListRecyclerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first call, so the peek height is set once, after the
                        // first layout has given the list its height.
                        passengerListRecyclerView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        int passengerCount =
                                passengerSelectionModel.getPassengerInformationList().size();
                        // The peek height shows about one row. For example, a full list of 3
                        // passengers laid out 300 px tall gives a peek of 100 px; with one
                        // passenger, the whole list height is used.
                        bottomSheetBehavior.setPeekHeight(Math.round(
                                passengerListRecyclerView.getHeight() / passengerCount));
                        // The collapsed sheet covers the screen's bottom by its peek height: the footer (the seat
                        // key) keeps above it.
                        View footer = parentLayout.findViewById(AppResourceIds.seat_map_footer);
                        footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(),
                                footer.getPaddingTop() + bottomSheetBehavior.getPeekHeight());
                    }
                });
    }

    /**
     * Updates the passenger information. Used for when seat selection is reset.
     *
     * @param seatOfferModelHashtable The optional seat offers.
     * @param booleanHashTable The selected seats keyed by passenger index.
     */
    void resetPassengerInfo(Optional<List<SeatOfferModel>> seatOfferModelHashtable,
            Map<Integer, SelectedSeatModel> booleanHashTable) {
        // The manager sets every passenger's seat to the no-seat label and clears the brand id.
        // The offers are passed on only for passengers that have an entry in the map, and the
        // layout listener is not notified.
        passengerControllerManager.resetPassengerInfo(seatOfferModelHashtable, booleanHashTable);
    }

    @Override
    public void selectPassenger(int position) {
        scrollToSelectedSeatPosition(
                passengerSelectionModel.getPassengerInformationList().get(position)
                        .getSeatNumber());
        updatePassengerAdapter(position);
        seatMapViewLayoutListener.updateCompanionSeats();
    }

    public void setPassengerIndex(int position) {
        selectedPos = position;
    }

    @Override
    public void showNextFlight() {
        // Collapses the sheet before the listener moves on to the next flight.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        seatMapViewLayoutListener.nextFlightButtonClicked();
    }

    /**
     * Runs the same collapse-to-one-row path as a passenger pick, without scrolling or refreshing
     * companion seats.
     */
    void updatePassenger(int position) {
        updatePassengerAdapter(position);
    }

    private void scrollToSelectedSeatPosition(String selectedSeatNumber) {
        // The no-seat label is not a seat on the map, so nothing scrolls for a passenger without a
        // seat.
        if (!context.getResources().getString(ResourceIds3.noSeatAssigned).equals(selectedSeatNumber)) {
            seatMapViewLayoutListener.scrollToSelectedSeat(selectedSeatNumber);
        }
    }

    /**
     * Order matters: CLOSE mode is set before the row model is built. The manager shows done only
     * in CLOSE mode for the last passenger. For example, passenger 2 of 3 gets done when the
     * flight info index equals the flight leg request model size, and next-flight when the index
     * is below it.
     */
    private void updatePassengerAdapter(int position) {
        selectedPos = position;
        setPassengerIndex(position);
        overlay.setVisibility(View.GONE);
        passengerSelectionModel.setMode(PassengerSelectionModel.Mode.CLOSE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        passengerAdapter.updateData(passengerControllerManager.getSinglePassengerViewModel(
                passengerSelectionModel.getPassengerInformationList().get(position), position));
        passengerAdapter.notifyDataSetChanged();
    }

    /**
     * Any value other than View.VISIBLE fades the sheet out, showing the overlay when the fade
     * starts. When it ends, companion seats refresh and the method calls itself with VISIBLE,
     * which fades the sheet back in and hides the overlay when finished.
     */
    void animatePassengerControl(int visibilityType) {

        BottomSheetAnimatorListener animatorListener = new BottomSheetAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlay.setVisibility(View.GONE);
            }
        };

        BottomSheetAnimatorListener seatMapTransitionAnimatorListener =
                new BottomSheetAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        seatMapViewLayoutListener.updateCompanionSeats();
                        animatePassengerControl(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        overlay.setVisibility(View.VISIBLE);
                    }
                };

        if (visibilityType == View.VISIBLE) {
            fadeIn(passengerControllerView, animatorListener);

        } else {
            fadeOut(passengerControllerView, seatMapTransitionAnimatorListener);
        }
    }

    /**
     * Writes the seat and brand for the stored passenger index. Because isReset is false, the
     * manager pushes the updated model to the layout listener. When offers are present, the
     * passenger gets the paid-seat label if their offer amount is above zero, and an empty label
     * otherwise.
     */
    void updatePassengerInfo(String seatNumber, String brandName,
            Optional<List<SeatOfferModel>> seatOfferModelHashTable) {
        passengerControllerManager.updatePassengerInfo(getPassengerIndex(), seatNumber,
                brandName, seatOfferModelHashTable, false);
    }
}
