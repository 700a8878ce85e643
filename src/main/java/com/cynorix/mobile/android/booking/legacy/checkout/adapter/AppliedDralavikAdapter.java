/*
 * Recycler adapter over a component list that shows at most three rows, however long the list is.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.util.List;

public class AppliedDralavikAdapter extends RecyclerAdapter {

    private static final int MAX_VISIBLE_ITEM_COUNT = 3;

    public AppliedDralavikAdapter(List<? extends RecyclerComponent> componentList) {
        super(null, componentList);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at the limit: a list of five shows three rows, and a list of two
        // shows two.
        return super.getItemCount() <= MAX_VISIBLE_ITEM_COUNT ? super.getItemCount() : MAX_VISIBLE_ITEM_COUNT;
    }
}
