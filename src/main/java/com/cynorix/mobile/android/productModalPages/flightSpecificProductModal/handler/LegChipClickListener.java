/*
 * Handles clicks in a flight leg selector. onLegSelectorClick opens or closes the popup that lists
 * the legs. performClickAction runs when a chip in that popup is picked: it closes the popup,
 * marks only that chip as selected, and reports the chosen leg to the host. legComponents holds
 * the chips from position 1 onward, so list positions are one higher than leg indexes.
 */
package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler;

import android.view.View;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificProductViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.LegSelectorViewModel;

import java.util.List;

import callbacks.LegSelectorListener;

/**
 * This is a click listener for Leg Selector chips.
 */
public class LegChipClickListener implements ComponentClickListener {
    private final LegSelectorListener legPopupHost;
    private final LegSelectorViewModel legSelectorViewModel;
    private List<RecyclerComponent> legComponents;

    public LegChipClickListener(LegSelectorListener legPopupHost,
                                LegSelectorViewModel legSelectorViewModel,
                                List<RecyclerComponent> legComponents) {
        this.legPopupHost = legPopupHost;
        this.legSelectorViewModel = legSelectorViewModel;
        this.legComponents = legComponents;
    }

    private void updateLegSelection(RecyclerComponent component) {
        // The loop starts at 1, so the entry at position 0 is never cast or changed. Every later
        // entry must be a FlightSpecificProductViewModel, or the cast throws ClassCastException.
        for (int i = 1; i < legComponents.size(); i++) {
            FlightSpecificProductViewModel componentView = (FlightSpecificProductViewModel) legComponents.get(i);
            if (componentView.equals(component)) {
                componentView.setSelected(true);
            } else {
                componentView.setSelected(false);
            }
        }
    }

    public void onLegSelectorClick(View view) {
        // This works as a toggle. For a single-leg trip the popup never opens, so a click while
        // collapsed does nothing.
        if (legSelectorViewModel.isExpanded()) {
            legPopupHost.hidePopupWindow();
        } else if (legSelectorViewModel.getLegCount() > 1) {
            legPopupHost.showPopupWindow(view);
        }
    }

    @Override
    public void performClickAction(RecyclerComponent component) {
        // The position is taken before the selection changes. Position 1 sends leg index 0; for
        // example, position 3 sends 2.
        int selectedViewIndex = legComponents.indexOf(component);
        legPopupHost.hidePopupWindow();
        updateLegSelection(component);
        legPopupHost.sendChangeLegEvent(selectedViewIndex - 1);
    }
}
