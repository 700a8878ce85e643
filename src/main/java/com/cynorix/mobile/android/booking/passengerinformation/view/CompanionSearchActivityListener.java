package com.cynorix.mobile.android.booking.passengerinformation.view;

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel;

/**
 * What the saved companion search screen offers its list: picking a companion, and showing the
 * empty state when the filter leaves no companion.
 */
public interface CompanionSearchActivityListener {

    void onClickSavedCompanionSelect(CompanionModel companionModel);

    void setVisibility(boolean isZeroCompanion);
}
