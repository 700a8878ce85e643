/*
 * Shows upgrade prices in a dialog built on a BagTrackingMapView. The dialog layout is inflated
 * through data binding with the pricing model, and one row is added to it with a column per offer,
 * each bound to its own item view model and given that model's layout weight. The row and column
 * layouts depend on the offer type. The dialog is then shown with a fixed top offset, a height
 * ratio and full width.
 */
package com.cynorix.mobile.android.legacycsm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.legacycsm.model.UpgradePricingDialogModel;
import com.cynorix.mobile.android.legacycsm.model.passenger.UpgradeOfferViewModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel;

import app.databinding.UpgradePricingDialogBinding;

import java.util.List;

public class UpgradePricingDialog {

    private final Context context;
    private final ViewGroup parent;
    private final BagTrackingMapView dialog;

    public UpgradePricingDialog(Context context, View root, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        dialog = new BagTrackingMapView(context, root, parent);
    }

    /**
     * All offers go into one row, so three offers give three columns sharing the row's width by
     * weight.
     */
    private void addOfferRows(List<UpgradeOfferViewModel> offers, int rowLayoutId, int columnLayoutId, ViewGroup root) {
        ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(rowLayoutId, root, false);
        for (UpgradeOfferViewModel offer : offers) {
            // Attached straight to the row, so each column receives the row's layout params.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(row.getContext()),
                    columnLayoutId, row, true);
            UpgradePriceItemViewModel itemViewModel = new UpgradePriceItemViewModel(offer);
            // Binds the item view model to the column layout under the binding variable id 707.
            binding.setVariable(707, itemViewModel);
            // The cast requires the row layout to be a LinearLayout, since the params come from
            // the row.
            LinearLayout.LayoutParams columnLayoutParams = (LinearLayout.LayoutParams) binding.getRoot().getLayoutParams();
            columnLayoutParams.weight = itemViewModel.getLayoutWeight();
            binding.getRoot().setLayoutParams(columnLayoutParams);
        }
        // The row is attached to the dialog layout only after all its columns are in place.
        root.addView(row);
    }

    private View createContentView(UpgradePricingDialogModel model) {
        LayoutInflater inflater = LayoutInflater.from(context);
        UpgradePricingDialogBinding dataBinding = DataBindingUtil.inflate(inflater, ResourceIds2.upgrade_pricing_dialog, parent, false);
        dataBinding.setModel(model);
        ViewGroup dialogLayout = (ViewGroup) dataBinding.getRoot();
        // The offer type must be non-null; "singleConnectionFlight" selects the single-connection
        // row and column layouts, and any other value uses the default pair.
        if(model.getOfferType().equals("singleConnectionFlight")) {
            addOfferRows(model.getOffers(), ResourceIds2.upgrade_price_row_single_connection, ResourceIds2.upgrade_price_item_single_connection, dialogLayout);
        } else {
            addOfferRows(model.getOffers(), ResourceIds2.upgrade_price_row, ResourceIds2.upgrade_price_item, dialogLayout);
        }
        return dialogLayout;
    }

    public void show(UpgradePricingDialogModel model) {
        // A fresh content view is built for each show.
        dialog.setTitle(model.getTitle())
                .setContentView(createContentView(model))
                .setTopOffset(200)
                .setHeightRatio(0.17)
                .setFullWidth()
                .show();
    }

    public void dismiss() {
        // Closes the dialog host; the null check never fires, since the final field is set in the
        // constructor.
        if (dialog != null) dialog.dismiss();
    }
}
