package com.cynorix.mobile.android.booking.flightsearch.view;

import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;

import java.util.List;

/**
 * The add-passengers screen as AddPassengerPresenter sees it: the counts the traveller chose, one
 * result per passenger type.
 */
public interface AddPassengerView {

    List<PassengerSelectionResult> getPassengerSelectionResults();
}
