package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import java.util.List;

/**
 * The body that asks whether the selected eDocuments can be used together with those already retrieved.
 */
public class DralavikCheckCombinabilityRequest {

    private List<DralavikResponseModel> retrievedDralavikResponseModels;
    private List<DralavikResponseModel> selectedDralavikResponseModels;

    public List<DralavikResponseModel> getRetrievedDralavikResponseModels() {
        return retrievedDralavikResponseModels;
    }

    public void setRetrievedDralavikResponseModels(List<DralavikResponseModel> retrievedDralavikResponseModels) {
        this.retrievedDralavikResponseModels = retrievedDralavikResponseModels;
    }

    public List<DralavikResponseModel> getSelectedDralavikResponseModels() {
        return selectedDralavikResponseModels;
    }

    public void setSelectedDralavikResponseModels(List<DralavikResponseModel> selectedDralavikResponseModels) {
        this.selectedDralavikResponseModels = selectedDralavikResponseModels;
    }
}
