/*
 * Hosts the passenger selection bottom sheet in a full-screen overlay and wires two presenters to
 * it: one for the passenger list and one for purchase review. Both presenters look up their views
 * in the same overlay, so the overlay is inflated before they are created, and it is shown only
 * after both exist. The passenger presenter reports panel state changes back here, and each one is
 * passed to both presenters: the review presenter learns the state and the passenger buttons are
 * enabled or disabled. The public methods forward directly to the matching presenter.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.legacycsm.RenderStatus;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.ReviewPurchaseViewModel;
import com.cynorix.mobile.android.view.BottomSheet;

import theme.DrawableIds;

public class PassengerSelectionDialog implements PassengerPanelCallback {
    private final ReviewPresenter reviewPresenter;
    private final PassengerSelectionPresenter passengerPresenter;

    private OverlayView overlay;

    public PassengerSelectionDialog(Context activityContext, HybridEventListener eventListener, boolean openSeats) {
        setupOverlay(activityContext, eventListener);
        passengerPresenter = new PassengerSelectionPresenter(overlay, eventListener, this, openSeats);
        reviewPresenter = new ReviewPresenter(overlay, eventListener, this);
        // Shown last, after both presenters have bound to the overlay's views.
        overlay.show(activityContext);
    }

    private View findViewById(@IdRes int viewId){
        return overlay.findViewById(viewId);
    }

    private void setupOverlay(Context activityContext, HybridEventListener eventListener) {
        overlay = new OverlayView(activityContext);
        overlay.setBackground(ContextCompat.getDrawable(activityContext, DrawableIds.overlay_background));
        // The overlay itself does not consume clicks.
        overlay.setClickable(false);
        BottomSheet bottomSheet = (BottomSheet) LayoutInflater.from(activityContext).inflate(ResourceIds2.passenger_selection_bottom_sheet, overlay, false);
        overlay.addView(bottomSheet);
        // A touch on the overlay over the passenger list sends the close event and is consumed;
        // touches on other overlaid views are not handled here.
        bottomSheet.setOverlayListener(view -> {
            if (view.getId() == AppResourceIds.rv_layout_passenger_selection) {
                eventListener.onEvent("close_passenger_selection_control");
                return true;
            }
            return false;
        });
    }

    @Override
    public void onPanelClosing() {
        // The review side is told first, then the passenger buttons are disabled so they cannot be
        // pressed during the closing animation.
        reviewPresenter.onPanelClosing();
        passengerPresenter.disableButtons();
    }

    @Override
    public void onPanelOpened() {
        reviewPresenter.onPanelOpened();
        passengerPresenter.enableButtons();
    }

    public void animatePassengerPanel(int action) {
        passengerPresenter.animatePanel(action);
    }

    public void dismissReview() {
        reviewPresenter.dismiss();
    }

    public RenderStatus getRenderStatus() {
        return reviewPresenter.getRenderStatus();
    }

    public int getSelectedPassenger() {
        return passengerPresenter.getSelectedPassenger();
    }

    public void showPassengers(final PassengerSelectionModel model) {
        // The data is bound before the layout pass below, so measured heights reflect the new
        // passenger list.
        passengerPresenter.bindPassengers(model);
        final BottomSheet bottomSheet = (BottomSheet) findViewById(AppResourceIds.passenger_bottom_layout);

        // Strip heights are only known after layout, so the offset is set just before the next
        // draw.
        bottomSheet.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself at once so the offset is applied a single time per call.
                bottomSheet.getViewTreeObserver().removeOnPreDrawListener(this);
                View container = bottomSheet.findViewById(AppResourceIds.ll_passenger_panel_container);
                // In review mode the panel sits below the legs controls strip, otherwise below the
                // seats controls strip, each offset by that strip's measured height.
                if (PassengerSelectionDialog.this.reviewPresenter.isReviewMode())
                    container.setTranslationY(findViewById(AppResourceIds.cl_layout_legs_selection_controls_strip).getHeight());
                else
                    container.setTranslationY(findViewById(AppResourceIds.bl_layout_seats_selection_controls_strip).getHeight());
                // Returning false cancels this frame so the next draw already shows the new
                // offset.
                return false;
            }
        });
    }

    public void showReview(ReviewPurchaseViewModel reviewViewModel) {
        reviewPresenter.showReview(reviewViewModel);
    }

    public void setReviewMessage(String message) {
        reviewPresenter.setReviewMessage(message);
    }
}
