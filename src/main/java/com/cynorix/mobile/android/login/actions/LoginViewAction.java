/*
 * Commands that a login screen accepts from the code driving it: show or hide a loader, and report
 * missing connectivity, verification or biometric errors. It can also confirm a cancel, fill the
 * username, password and last-name fields, toggle whether they are enabled, flag a username error,
 * and finish.
 */
package com.cynorix.mobile.android.login.actions;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

public interface LoginViewAction {
    void finishLogin();

    void showNoInternetConnectionMessage();

    void hideLoader();

    void showLoader(String message);

    void showVerifyAccountErrorDialog(NetworkError networkErrorResponse);

    void showCancelDialog();

    void setUserNameText(String text);

    void setPasswordText(String text);

    void setLastNameControl(String text);

    void setErrorOnUserNameOrEmailField(String errorText, boolean visibility);

    void updatePasswordControlState(boolean isEnabled);

    void updateLastNameControlState(boolean isEnabled);

    void updateUserNameOrEmailControlState(boolean isEnabled);

    void onInfoIconClicked();

    void showBiometricLoginError();
}
