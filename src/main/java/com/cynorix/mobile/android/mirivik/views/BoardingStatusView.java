/*
 * Callbacks that BoardingStatusPresenter uses to drive the screen: a progress indicator, a
 * finished response, and an error given as a string resource id.
 */
package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse;

public interface BoardingStatusView {
  void showProgressDialog();
  void hideProgressDialog();
  void displayBoardingStatus(BoardingStatusResponse boardingStatusResponse);
  void showError(int message);
}
