/*
 * Base for bag search screens that owns one dialog view model for the loading spinner and error
 * popups, created with the loading-bags text. Each show or hide call updates that dialog and then
 * notifies the same binding property so the view re-reads it. Subclasses supply the last name,
 * tracking id and search type that a search needs through the abstract getters.
 */
package com.cynorix.mobile.android.baggage.viewmodel;

import android.content.res.Resources;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.util.display.DialogViewModel;
import ui.text.ActionBinding;

public abstract class BagSearchViewModel extends BaseObservable {
    private final DialogViewModel dialogViewModel;
    private Resources resources;

    public BagSearchViewModel(Resources resources) {
        this.resources = resources;
        dialogViewModel = new DialogViewModel(new ActionBinding(false, resources.getString(R.string.loading_bags)));
    }

    @Bindable
    public DialogViewModel getDialogViewModel() {
        return dialogViewModel;
    }

    public void showLoader() {
        dialogViewModel.showLoader();
        notifyPropertyChanged(231);
    }

    public void hideLoader() {
        dialogViewModel.hideLoader();
        notifyPropertyChanged(231);
    }

    public void showError(String message, String title) {
        dialogViewModel.showError(message, title);
        notifyPropertyChanged(231);
    }

    public void showError(Optional<NetworkError> networkErrorOptional) {
        // With no network error present, falls back to the generic technical-difficulty message
        // and the default title; otherwise both come from the error itself.
        String message = networkErrorOptional.isPresent() ? networkErrorOptional.get().getErrorMessage(resources) : resources.getString(R.string.tech_diff_error);
        String title = networkErrorOptional.isPresent() ? networkErrorOptional.get().getErrorTitle(resources) : resources.getString(R.string.default_error_title);
        showError(message, title);
    }

    public abstract String getLastName();
    public abstract String getTrackingId();
    public abstract BagSearchType getSelectedBagSearchType();
}
