/*
 * Callback invoked with the item whose view-details control was clicked, limited to
 * DralavikItemViewModel subtypes.
 */
package com.cynorix.mobile.android.dralavik.listener.edocitem;

import com.cynorix.mobile.android.dralavik.viewmodel.DralavikItemViewModel;

public interface EdocItemViewDetailsClickListener<T extends DralavikItemViewModel> {

    void onClick(T viewModel);

}
