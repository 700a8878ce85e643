package views;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse;

import java.util.List;

/**
 * The eDoc list screen as the selection presenter drives it: the lists and their selectable
 * state, the selection summary (bottom sheet), the limit messages and the detail screen.
 */
public interface EdocsListView {

    void restoreInitialRecyclerViewStates();

    void setSelectedGiftCards(List<EdocSummaryViewModel> giftCardViewModels);

    void displayMaximumAmountExceeded();

    void displayMaximumGCAmountExceeded();

    void updateRecyclerViews(DralavikCheckCombinabilityResponse checkCombinabilityResponse);

    void updateRecyclerViews();

    void updateBottomSheet(List<EdocSummaryViewModel> defaultItems);

    void displayMaximumDralavikSelected(int maximumTextResourceId, int titleResourceId, String stringArgs);

    void displayMaximumDralavikSelected(int messageResourceId, int headingResourceId);

    void showEDocDetailsScreen(DralavikResponseModel dralavikResponseModel);

    void setMaximumSelectedState(List<EdocSummaryViewModel> combinableDralavik,
                                 List<EdocSummaryViewModel> combinableManualDralavik,
                                 List<EdocSummaryViewModel> combinableLoyaltyDralavik,
                                 List<EdocSummaryViewModel> combinableCreditCardDralavik);
}
