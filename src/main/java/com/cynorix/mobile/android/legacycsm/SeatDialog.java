/*
 * Maps dialog names from the JavaScript bridge to native seat-map dialogs. from() finds the
 * constant by name, stores the payload and callbacks on it and the activity in a static weak
 * reference, so this is shared mutable state that the latest lookup overwrites. Most constants
 * show a SeatMapDialogFragment built from getArgs; those with no legacy type override show with
 * their own UI. Button handlers invoke a named callback on the stored JsObject or switch the
 * activity's payment mode.
 */
package com.cynorix.mobile.android.legacycsm;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment;
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment.SeatMapDialogType;
import com.cynorix.mobile.android.legacycsm.model.AmenitiesDialogModel;
import com.cynorix.mobile.android.legacycsm.model.UpgradePricingDialogModel;
import com.cynorix.mobile.android.legacycsm.view.UpgradePricingDialog;
import com.cynorix.mobile.android.payment.InfoDialogPresenter;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Map;

import json.GsonProvider;
import logging.Logger2;

public enum SeatDialog implements AbstractNativeUiActivity.Dialog {

    /**
     * Returned by from() when nothing matches, without setting payload or callbacks, so it keeps
     * whatever an earlier lookup of it stored.
     */
    UNKNOWN_DIALOG("unknown_dialog", SeatMapDialogType.DEFAULT_DIALOG),

    COMPLIMENTARY_PREFERRED_SEAT_DIALOG("complimentary_preferred_seat_dialog",
            SeatMapDialogType.COMPLIMENTARY_PREFERRED_SEAT_DIALOG),
    COMPLIMENTARY_PREFERRED_SEAT_EXIT_ROW_DIALOG("complimentary_preferred_seat_exit_row_dialog",
            SeatMapDialogType.COMPLIMENTARY_PREFERRED_SEAT_EXIT_ROW_DIALOG),
    /**
     * Several names share one fragment type; getArgs also sends this constant's ordinal so the
     * fragment can tell, say, PAID_SEAT from PAID_EXIT_ROW_SEAT.
     */
    PAID_SEAT("paid_seat", SeatMapDialogType.PAID_SEAT_DIALOG),
    PAID_EXIT_ROW_SEAT("paid_exit_row_seat", SeatMapDialogType.PAID_SEAT_DIALOG),
    NON_REFUNDABLE_SEAT("non_refundable_seat", SeatMapDialogType.NON_REFUNDABLE_DIALOG),
    EXIT_ROW_SEAT("exit_row_seat", SeatMapDialogType.FREE_EXIT_ROW_DIALOG),
    EXIT_ROW_TERMS_DIALOG("exit_row_terms_dialog", SeatMapDialogType.EXIT_ROW_DYNAMIC_TERMS_DIALOG),
    NON_REFUNDABLE_FREE_EXIT_ROW_SEAT("non_refundable_free_exit_row_seat", SeatMapDialogType.FREE_EXIT_ROW_DIALOG),
    UP_SELL_SEAT("up_sell_seat", SeatMapDialogType.PAID_SEAT_DIALOG),
    UP_SELL_SEAT_ALC("upsell_seat_alc", SeatMapDialogType.UPSELL_CONFIRMATION_DIALOG),
    SEE_SEAT_KEY("see_seat_key", SeatMapDialogType.SEAT_KEY_DIALOG),
    NRPS_DIALOG("NRPSPnr", SeatMapDialogType.NON_REVENUE_POSITIVE_SPACE_DIALOG),
    SEAT_NOT_SELECTABLE("seat_not_selectable", SeatMapDialogType.SEAT_NOT_SELECTABLE_DIALOG),
    UPGRADE_CANCEL_DIALOG("upgrade_cancel", SeatMapDialogType.UPGRADE_CANCEL),
    INSUFFICIENT_MILES("insufficient_miles", SeatMapDialogType.INSUFFICIENT_MILES_DIALOG),
    SEAT_MAP_ERROR("seat_map_error", SeatMapDialogType.SEATMAP_ERROR_DIALOG),
    UPSELL_SEAT_MILES_UNAVAILABLE("upsellMilesUnavailable", SeatMapDialogType.UPSELL_MILES_DIALOG),

    /**
     * A null dialog type works only because show is overridden; the base show calls getArgs, which
     * reads that type's ordinal.
     */
    SEAT_BUBBLE("seat_bubble", null) {
        @Override
        public void show() {
            getActivity().runOnUiThread(() -> {
                // Reads seatNumber, bubbleText and seatAttributesText; a missing key passes null.
                Map<String, String> map = new Gson().fromJson(getPayload(), Map.class);
                getActivity().showSeatBubble(map.get("seatNumber"), map.get("bubbleText"), map.get("seatAttributesText"));
            });
        }

    },

    AMENITIES("amenities_popover", null) {
        @Override
        public void show() {
            getActivity().runOnUiThread(() -> {
                getActivity().showAmenities(GsonProvider.getGson().fromJson(getPayload(), AmenitiesDialogModel.class));
            });
        }
    },

    UPGRADE_PRICING("upgrade_pricing_popover", null) {
        // Keeps the last popover this constant showed so hide can dismiss it; it stays null until
        // a show has run on the UI thread.
        private transient UpgradePricingDialog popOver = null;

        @Override
        public void hide() {
            // Dismisses the stored popover instead of the seatmap_dialog fragment the base hide
            // removes.
            getActivity().runOnUiThread(() -> popOver.dismiss());
        }

        @Override
        public void show() {
            getActivity().runOnUiThread(() -> {
                popOver = getActivity().showUpgradePricing(GsonProvider.getGson().fromJson(getPayload(), UpgradePricingDialogModel.class));
            });
        }
    },

    CHILD_PROXIMITY("child_proximity", null) {
        @Override
        public void show() {
            // Runs on the calling thread, not through runOnUiThread, and reads no payload.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Any dismissal, whatever closes the dialog, is reported as a confirm callback.
            builder.setOnDismissListener(di -> onConfirmButtonClicked());

            InfoDialogPresenter dialogPresenter =
                new InfoDialogPresenter(LayoutInflater.from(getActivity()), builder);
            dialogPresenter.showDialog();
        }
    };

    /**
     * Per-constant state written by from(); since enum constants are singletons, two lookups of
     * the same name share and overwrite it.
     */
    private SeatMapDialogType legacySeatDialogType;
    private String payload;
    private JsObject callbacks;
    private String name;

    /**
     * One activity for all constants, held weakly so a finished activity can be collected; get()
     * is null before any from() call or after collection, and getActivity() callers dereference
     * it.
     */
    private static WeakReference<SeatMapActivity> activity = new WeakReference<>(null);

    public static AbstractNativeUiActivity.Dialog from(String value, String payload, JsObject callbacks, SeatMapActivity activity) {
        for (SeatDialog dialog : values()) {
            // On a match the payload, callbacks and activity are stored before returning, e.g.
            // from("paid_seat", json, cb, act) returns PAID_SEAT ready to show.
            if (dialog.getName().equals(value)) {
                dialog.setPayload(payload);
                dialog.setCallbacks(callbacks);
                dialog.setContext(activity);
                return dialog;
            }
        }

        return UNKNOWN_DIALOG;
    }

    private static final String CONTINUE_WITH_MONEY = "onContinueWithMoneyClicked";
    private static final String SWITCH_TO_MILES = "onSwitchToMilesClicked";

    /**
     * Bundle for the fragment: which_dialog is the legacy type's ordinal and new_dialog_name this
     * constant's ordinal, e.g. PAID_EXIT_ROW_SEAT sends 4, so reordering either enum changes what
     * the fragment receives.
     */
    private Bundle getArgs() {
        Bundle parameters = new Bundle();
        parameters.putInt("which_dialog", legacySeatDialogType.ordinal());
        parameters.putString("com.cynorix.mobile.android.dialog_json", getPayload());
        parameters.putInt("new_dialog_name", ordinal());

        return parameters;
    }

    public SeatMapActivity getActivity() {
        return activity.get();
    }

    public JsObject getCallbacks() {
        return callbacks;
    }

    public String getName() {
        return name;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public void hide() {
        getActivity().runOnUiThread(() -> getActivity().hideDialogFragment("seatmap_dialog"));
    }

    public void invokeCallback(String callback) {
        // callbacks is null until a from() match on this constant stores it.
        Logger2.log("CSM", "Invoking dialog js callback: " + callback);
        getCallbacks().invoke(callback);
    }

    public void onConfirmButtonClicked() {
        invokeCallback("onConfirmButtonClicked");
    }

    public void onContinueWithMoneyClicked() {
        invokeCallback(CONTINUE_WITH_MONEY);
    }

    public void onDismissButtonClicked() {
        invokeCallback("onDismissButtonClicked");
    }

    /**
     * Miles and money choices go straight to the activity, not to the JavaScript callbacks.
     */
    public void onMilesButtonClicked() {
        getActivity().changePaymentMode("miles");
    }

    public void onMoneyButtonClicked() {
        getActivity().changePaymentMode("money");
    }

    public void onOkButtonClicked() {
        invokeCallback("onOkButtonClicked");
    }

    public void onSwitchToMilesClicked() {
        invokeCallback(SWITCH_TO_MILES);
    }

    void setCallbacks(JsObject callbacks) {
        this.callbacks = callbacks;
    }

    void setContext(SeatMapActivity activity) {
        // An instance method that writes the static reference, so it switches the activity for
        // every constant.
        SeatDialog.activity = new WeakReference<>(activity);
    }

    void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public void show() {
        // getArgs runs inside the runnable, so the fragment gets the payload stored when the UI
        // thread reaches it, not when show was called.
        getActivity().runOnUiThread(() -> {
            SeatMapDialogFragment fragment = new SeatMapDialogFragment();
            fragment.setArguments(getArgs());
            getActivity().showDialogFragment(fragment, "seatmap_dialog");
        });
    }

    SeatDialog(String name) {
        this(name, null);
    }

    SeatDialog(String name, SeatMapDialogType legacySeatDialogType) {
        this.name = name;
        this.legacySeatDialogType = legacySeatDialogType;
    }
}
