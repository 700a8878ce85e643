/*
 * View contract with one method that receives a list of DralavikResponseModel objects through
 * setEdocViewModels.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public interface DralavikBookingView {
    void setEdocViewModels(List<DralavikResponseModel> edocResponseModels);
}
