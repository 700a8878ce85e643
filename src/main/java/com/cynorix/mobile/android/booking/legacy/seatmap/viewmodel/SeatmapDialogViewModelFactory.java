package com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel;

import json.GsonProvider;

/** Reads the preferred seat dialog's view model from the dialog JSON the seat map hands over. */
public final class SeatmapDialogViewModelFactory {

    private SeatmapDialogViewModelFactory() {
    }

    public static SeatMapDialogViewModel create(String messageJson) {
        return GsonProvider.getGson().fromJson(messageJson, SeatMapDialogViewModel.class);
    }
}
