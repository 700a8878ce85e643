/*
 * Contract the login screen implements so login logic can drive it: click handlers, the loader,
 * error and cancel dialogs, field text and control-state updates, and finishing login.
 */
package app.login.view;

import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

public interface LoginView {

    void onLoginClicked();

    void onContinueAsGuestPurchaseMilesClicked();

    void onViewEbpClicked();

    void onInfoIconClicked();

    void showLoader(String message);

    void hideLoader();

    void showBiometricLoginError();

    void showVerifyAccountErrorDialog(NetworkError error);

    /**
     * The boolean tells the implementation whether the error concerns an email entry rather than a
     * username.
     */
    void setErrorOnUserNameOrEmailField(String error, boolean isEmail);

    void showCancelDialog();

    void setLastNameControl(String verificationUrl);

    void finishLogin();

    void showNoInternetConnectionMessage();

    void setUserNameText(String username);

    void setPasswordText(String password);

    void updatePasswordControlState(boolean shouldUpdateState);

    void updateUserNameOrEmailControlState(boolean shouldUpdateState);

    void updateLastNameControlState(boolean shouldUpdateState);

    /**
     * Along with the title, message and button text, the dialog receives a VoidCallback supplied
     * by the caller.
     */
    void displayLoginError(String title, String message, String btnText, VoidCallback callbacks);
}
