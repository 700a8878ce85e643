/*
 * Declares the callbacks a list screen of Dralavik items implements: refreshing or restoring its
 * recycler views, warning when a selection count or amount limit is hit, updating a bottom sheet
 * from the selected item view models, and opening an e-doc details screen.
 */
package com.cynorix.mobile.android.dralavik.view;

import com.cynorix.mobile.android.dralavik.viewmodel.DralavikItemViewModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public interface DralavikListView {

    void updateRecyclerViews();

    /**
     * Overload of updateRecyclerViews that also hands over a combinability response for the
     * implementation to apply.
     */
    void updateRecyclerViews(DralavikCheckCombinabilityResponse combinabilityResponse);

    void restoreInitialRecyclerViewStates();

    void displayMaximumDralavikSelected();

    void displayMaximumDralavikSelected(String maxMessage);

    void displayMaximumAmountExceeded();

    void updateBottomSheet(List<DralavikItemViewModel> selectedDralavikViewModels);

    /**
     * Receives the selected and unselected item view models as two separate lists.
     */
    void setMaximumSelectedState(List<DralavikItemViewModel> selectedDralavikViewModels,
                                 List<DralavikItemViewModel> unselectedDralavikViewModels);

    void showEDocDetailsScreen(DralavikResponseModel dralavikResponseModel);
}
