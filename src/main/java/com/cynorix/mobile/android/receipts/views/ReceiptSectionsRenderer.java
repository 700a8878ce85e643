/*
 * Lays out one view model's sections into a container through ReceiptSectionViews, then an amount
 * row. renderSections covers seat coupons and baggage, with an optional leading spacer.
 * renderFullSections also covers service fees, puts a spacer before every section and skips the
 * amount when the view model has nothing.
 */
package com.cynorix.mobile.android.receipts.views;

import android.widget.LinearLayout;

import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.viewmodel.EmdViewModel;

/**
 * Helper for rendering receipts sections
 */
public class ReceiptSectionsRenderer {
    private final LinearLayout container;
    private final EmdViewModel viewModel;
    private final Amount amount;

    public ReceiptSectionsRenderer(LinearLayout container, EmdViewModel viewModel, Amount amount) {
        this.container = container;
        this.viewModel = viewModel;
        this.amount = amount;
    }

    public void renderSections(boolean hasSpacer) {
        boolean addDivider = false;

        // A divider follows the last section only when that section is not baggage. Example with
        // hasSpacer false, seats present and no baggage: detail rows, divider, amount row.
        if (viewModel.hasSeatCoupons()) {
            if (hasSpacer) {
                ReceiptSectionViews.addSpacer(container);
            }
            ReceiptSectionViews.addDetailRows(container, viewModel.getSeatCoupons());
            addDivider = true;
        }

        // no divider after the baggage rows
        if (viewModel.hasBaggage()) {
            // A spacer separates baggage from the seat rows even when no leading spacer was asked
            // for.
            if (hasSpacer || viewModel.hasSeatCoupons()) {
                ReceiptSectionViews.addSpacer(container);
            }
            ReceiptSectionViews.addReceiptRows(container, viewModel.getBaggageItems());
            addDivider = false;
        }

        if (addDivider) {
            ReceiptSectionViews.addDivider(container);
        }

        // Added unconditionally here, unlike in renderFullSections.
        ReceiptSectionViews.addAmountRow(container, amount);
    }

    public void renderFullSections() {
        boolean addDivider = false;

        if (viewModel.hasSeatCoupons()) {
            ReceiptSectionViews.addSpacer(container);
            ReceiptSectionViews.addDetailRows(container, viewModel.getSeatCoupons());
            addDivider = true;
        }

        if (viewModel.hasServiceFees()) {
            ReceiptSectionViews.addSpacer(container);
            ReceiptSectionViews.addPaymentRows(container, viewModel.getServiceFeeCoupons());
            addDivider = true;
        }

        // no divider after the baggage rows
        if (viewModel.hasBaggage()) {
            ReceiptSectionViews.addSpacer(container);
            ReceiptSectionViews.addReceiptRows(container, viewModel.getBaggageItems());
            addDivider = false;
        }

        if (addDivider) {
            ReceiptSectionViews.addDivider(container);
        }

        // The amount row depends on hasAny, checked separately from the three section flags above.
        if (viewModel.hasAny()) {
            ReceiptSectionViews.addAmountRow(container, amount);
        }
    }
}
