package com.cynorix.mobile.android.receipts.views.filter;

import com.cynorix.mobile.android.receipts.viewmodel.SelectableItemViewModel;

/**
 * Told when a row of the receipts filter list is ticked or unticked.
 */
public interface FilterSelectionListener {
    void onItemSelected(SelectableItemViewModel viewModel);

    void onItemDeselected(SelectableItemViewModel viewModel);
}
