package com.cynorix.mobile.android.profile.presenter;

/**
 * What the passport screen's buttons (passport_info's presenter) ask for: save, delete, or leave
 * without saving.
 */
public interface ProfilePassportPresenter {

    void onSave();

    void onDelete();

    void onCancel();
}
