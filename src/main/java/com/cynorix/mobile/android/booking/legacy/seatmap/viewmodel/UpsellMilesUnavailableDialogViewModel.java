package com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import json.GsonProvider;

/**
 * The upsell miles dialog read from the seat map's dialog JSON: the legs of the upsell, each
 * telling whether it can be bought with miles.
 */
public class UpsellMilesUnavailableDialogViewModel {

    @Expose
    private List<UpsellMilesUnavailableViewModel> upsellMilesUnavailableList;

    public static UpsellMilesUnavailableDialogViewModel create(String messageJson) {
        return GsonProvider.getGson().fromJson(messageJson, UpsellMilesUnavailableDialogViewModel.class);
    }

    /** Never null: JSON without legs gives an empty list. */
    public List<UpsellMilesUnavailableViewModel> getUpsellMilesUnavailableList() {
        return upsellMilesUnavailableList != null ? upsellMilesUnavailableList : new ArrayList<>();
    }
}
