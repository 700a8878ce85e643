/*
 * Builds one tax ID row view model per entry in the express checkout model's passenger tax info
 * list, decides whether the tax section is shown, and checks that every row holds a valid entry.
 * getTaxIdViewModels builds the rows lazily. isValidTaxIdSelections reads the stored list
 * directly, so it counts only rows that were built or added before it runs.
 */
package com.cynorix.mobile.android.booking.reshop.itinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;

import java.util.ArrayList;
import java.util.List;

public class ReshopTaxInfoViewModel extends BaseObservable {

    private final ExpressCheckoutModel expressCheckoutModel;
    private final Resources resources;
    private final List<ReshopTaxIdViewModel> viewModels = new ArrayList<>();

    public ReshopTaxInfoViewModel(ExpressCheckoutModel expressCheckoutModel, Resources resources) {
        this.expressCheckoutModel = expressCheckoutModel;
        this.resources = resources;
    }

    /**
     * The section is shown only when the booking is a reshop, the model asks for tax ID info and
     * at least one passenger entry exists; if any of these is false it returns GONE.
     */
    public int getTaxIdInfoVisibility() {
        return expressCheckoutModel.isReshop() && expressCheckoutModel.showTaxIdInfo()
                && !expressCheckoutModel.getPaxTaxInfoList().isEmpty() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public List<ReshopTaxIdViewModel> getTaxIdViewModels() {
        // The rows are built on the first call only, so later calls (data binding, the purchase)
        // get the same rows with the user's entries.
        if (!viewModels.isEmpty()) {
            return viewModels;
        }
        CollectionUtilities.each(
                (model) -> {
                    viewModels.add(new ReshopTaxIdViewModel(model, resources));
                }, expressCheckoutModel.getPaxTaxInfoList());
        return viewModels;
    }

    /**
     * Adding a row here before the first getTaxIdViewModels call makes the list non-empty, so the
     * lazy build from the passenger list is then skipped.
     */
    void addReshopTaxIdViewModel(ReshopTaxIdViewModel reshopTaxIdViewModel) {
        this.viewModels.add(reshopTaxIdViewModel);
    }

    public boolean isValidTaxIdSelections() {
        // Passes only when every row is valid: with 2 of 3 rows valid the count is 2, not 3, and
        // the result is false. An empty list gives 0 == 0, which is true.
        int validSelections = CollectionUtils2
                .countMatching(ReshopTaxIdViewModel::isValidTaxInfo, viewModels);
        return validSelections == viewModels.size();
    }
}
