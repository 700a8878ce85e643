package com.cynorix.mobile.android.checkin.navigator;

/**
 * Navigation of the check-in passport screen that its dialogs ask for.
 */
public interface ICheckInPassportNavigator {

    /** Leaves the passport screen, telling its caller that no passport data was given. */
    void navigateBackIndicatingNoPassportData();
}
