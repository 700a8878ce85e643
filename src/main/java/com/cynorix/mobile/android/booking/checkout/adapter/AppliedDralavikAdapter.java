/*
 * Caps a view-model list adapter at three visible rows, however many view models the list holds.
 * Binding is left to the base RecyclerViewAdapter, which gets null as its first constructor
 * argument.
 */
package com.cynorix.mobile.android.booking.checkout.adapter;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;

import java.util.List;

/** @apiNote This adapter will handle the visibility of Applied E-Docs list. */
public class AppliedDralavikAdapter extends RecyclerViewAdapter {

    private static final int MAX_VISIBLE_ITEM_COUNT = 3;

    public AppliedDralavikAdapter(List<? extends ViewModel> viewModelList) {
        super(null, viewModelList);
    }

    @Override
    public int getItemCount() {
        // For example, five view models give a base count of 5, so 3 rows show; two view models
        // give 2.
        return super.getItemCount() <= MAX_VISIBLE_ITEM_COUNT ? super.getItemCount() : MAX_VISIBLE_ITEM_COUNT;
    }
}
