/*
 * Owns the list of per-passenger tax ID row view models on the checkout screen, decides whether
 * the tax ID section shows, and validates all rows together. The list is rebuilt from the checkout
 * model each time it is read, and validation runs over the instances that the latest read
 * produced.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.itinerary;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;

import java.util.ArrayList;
import java.util.List;

public class ReshopTaxInfoViewModel extends BaseObservable {
    private final ExpressCheckoutModel expressCheckoutModel;
    private final List<ReshopTaxIdViewModel> viewModels = new ArrayList<>();
    private final Resources resources;

    public ReshopTaxInfoViewModel(@NonNull ExpressCheckoutModel expressCheckoutModel, @NonNull Resources resources) {
        this.expressCheckoutModel = expressCheckoutModel;
        this.resources = resources;
    }

    public int getTaxIdInfoVisibility() {
        // The section is visible only for a reshop with tax ID info turned on and at least one
        // passenger tax entry.
        return expressCheckoutModel.isReshop() && expressCheckoutModel.showTaxIdInfo() && !expressCheckoutModel.getPaxTaxInfoList().isEmpty() ?
                View.VISIBLE : View.GONE;
    }

    @VisibleForTesting
    void addReshopTaxIdViewModel(ReshopTaxIdViewModel viewModel) {
        viewModels.add(viewModel);
    }

    @NonNull
    @Bindable
    public List<ReshopTaxIdViewModel> getTaxIdViewModels() {
        // Clearing and refilling keeps the same list object but replaces every row with a fresh
        // instance, so input held by rows from an earlier read is dropped.
        viewModels.clear();
        CollectionUtils2.forEachInList(
                taxInfoModel -> viewModels.add(new ReshopTaxIdViewModel(taxInfoModel, resources)),
                expressCheckoutModel.getPaxTaxInfoList()
        );
        return viewModels;
    }

    public boolean isValidTaxIdSelections() {
        // Compares the count obtained with isValidTaxInfo against the list size. Before
        // getTaxIdViewModels has filled the list, it can hold only rows added through
        // addReshopTaxIdViewModel.
        return CollectionUtils2.countMatching(ReshopTaxIdViewModel::isValidTaxInfo, viewModels) == viewModels.size();
    }
}
