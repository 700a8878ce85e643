/*
 * Callbacks the presenter uses to drive the screen: per-cabin checkbox states, progress and error
 * display, the profile reload after saving, and closing.
 */
package com.cynorix.mobile.android.mydelta.profile.legacy;

import com.cynorix.mobile.services.bean.ErrorResponse;

import ui.notice.NoticeState;

public interface UpgradePreferenceView {

    void finishActivity();

    void hideLoader();

    void showComfortPlus(NoticeState comfortPlusPreference);

    void showError(ErrorResponse errorResponse);

    void showFirstBusiness(NoticeState firstBusinessPreference);

    void showProfile();

    void showProgressDialog(int resId);
}
