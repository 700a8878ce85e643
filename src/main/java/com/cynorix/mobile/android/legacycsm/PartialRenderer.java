/*
 * Maps render command names to actions on a SeatMapActivity: from() picks the constant whose name
 * equals the incoming string, falling back to UNKNOWN, and render() parses the payload, usually
 * JSON, and calls the matching activity method. All but two renders return COMPLETE;
 * ANIMATE_PASSENGER_SELECTION_CONTROL returns PENDING and DISMISS_REVIEW_AND_PURCHASE passes on
 * the activity's own status. Every parse builds a new Gson.
 */
package com.cynorix.mobile.android.legacycsm;

import android.view.View;

import com.cynorix.mobile.android.legacycsm.model.CabinControllerViewModel;
import com.cynorix.mobile.android.legacycsm.model.SeatPartialRender;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.ReviewPurchaseViewModel;
import com.google.gson.Gson;

import java.util.Map;

public enum PartialRenderer {
    REVIEW_AND_PURCHASE("review_purchase_render") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            ReviewPurchaseViewModel viewModel = new Gson().fromJson(payload,
                    ReviewPurchaseViewModel.class);
            // A payload without details renders only the summary, built from the upsell payment
            // amount; one with details renders the full review view.
            if (viewModel.getDetails() == null) {
                activity.renderReviewPurchaseSummary(viewModel.getUpsellPaymentAmountSummary());
            } else {
                activity.renderReviewPurchaseDetails(viewModel);
            }

            return RenderStatus.COMPLETE;
        }
    },
    DISMISS_REVIEW_AND_PURCHASE("dismiss_review_purchase_summary") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            return activity.dismissReviewPurchaseSummary();
        }
    },
    DISMISS_REVIEW_AND_PURCHASE_DETAILS("dismiss_review_purchase_details") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            activity.dismissReviewPurchaseDetails();
            return RenderStatus.COMPLETE;
        }
    },
    UPDATE_CABIN_CONTROLLER("cabin_controller_render") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            CabinControllerViewModel cabinViewModel =
                    new Gson().fromJson(payload, CabinControllerViewModel.class);
            activity.renderCabinController(cabinViewModel);
            return RenderStatus.COMPLETE;
        }
    },
    CONFIRM_SEAT("confirm_seat_render") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            SeatPartialRender partialRenderModel = new Gson().fromJson(payload, SeatPartialRender.class);

            // Each entry in seats must carry seatNumber and seatType; a missing key passes null,
            // and an empty list confirms nothing, while two entries give two confirmSeatSelection
            // calls.
            for (Map<String, String> seat : partialRenderModel.getSeats())
                activity.confirmSeatSelection(seat.get("seatNumber"), seat.get("seatType"));

            return RenderStatus.COMPLETE;
        }
    },
    SCROLL("scroll_render") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            // Parsed as a raw Map, yet the values are passed on as String, so type and value must
            // be JSON strings.
            Map<String, String> map = new Gson().fromJson(payload, Map.class);
            // Only type "seat" scrolls to a seat; any other type, or none, scrolls to the cabin
            // named by value, e.g. {"type":"seat","value":"14C"} scrolls to seat 14C.
            if ("seat".equals(map.get("type")))
                activity.scrollToSelectedSeat(map.get("value"));
            else
                activity.scrollToCabin(map.get("value"));

            return RenderStatus.COMPLETE;
        }
    },
    PASSENGER_SELECTION_CONTROL("render_passenger_selection_control") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            // The literal text undefined is skipped, so nothing is drawn but the status is still
            // COMPLETE.
            if (!"undefined".equals(payload)) {
                PassengerSelectionModel model =
                        new Gson().fromJson(payload, PassengerSelectionModel.class);
                activity.renderPassengersControl(model);
            }

            return RenderStatus.COMPLETE;
        }
    },
    ANIMATE_PASSENGER_SELECTION_CONTROL("animate_passenger_selection_control") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            Map<String, String> viewmodel = new Gson().fromJson(payload, Map.class);

            // Only visibilityMode hidden hides the control; any other value, or a missing key,
            // shows it.
            if ("hidden".equals(viewmodel.get("visibilityMode")))
                activity.animatePassengerControl(View.INVISIBLE);
            else
                activity.animatePassengerControl(View.VISIBLE);

            return RenderStatus.PENDING;
        }
    },
    ENABLE_SEAT_SELECTION("enable_seat_selection") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            activity.enableSeatSelection();
            return RenderStatus.COMPLETE;
        }
    },
    /**
     * Does nothing, so an unrecognised command is consumed without error.
     */
    UNKNOWN("unknown_render") {
        @Override
        public RenderStatus render(SeatMapActivity activity, String payload) {
            return RenderStatus.COMPLETE;
        }
    };

    /**
     * Wire name matched by from(); it must be unique, since the first match in declaration order
     * wins.
     */
    private final String name;

    public abstract RenderStatus render(SeatMapActivity activity, String payload);

    public static PartialRenderer from(String value) {
        for (PartialRenderer renderer : values()) {
            // Exact, case-sensitive match; a null value matches nothing and yields UNKNOWN, e.g.
            // scroll_render gives SCROLL but Scroll_Render gives UNKNOWN.
            if (renderer.getName().equals(value)) return renderer;
        }

        return UNKNOWN;
    }

    PartialRenderer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
