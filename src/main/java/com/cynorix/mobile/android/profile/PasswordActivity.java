/*
 * Password change screen. savePassword validates three fields, shows a progress dialog and sends
 * the change by one of three routes: an EAM change when the launching intent's isMdcZero extra is
 * false, PasswordViewModel.updatePassword when the "airline_comms_login_info" toggle is on, and
 * otherwise a legacy UpdatePasswordRequest with a callback. Results of the view-model routes
 * arrive as AuthState values through the observer set up in onCreate, and results of the legacy
 * route arrive through the ApiCallback. Both success paths meet in onPasswordUpdateSuccess, which
 * encrypts the new password, stores it through the session manager and opens the profile tab. The
 * newPassword field carries the value from savePassword to that handler, and compositeDisposable
 * holds the storage subscription until onDestroy.
 */
package com.cynorix.mobile.android.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.core.commons.encryption.DecryptedPassword;
import com.cynorix.mobile.android.core.commons.encryption.Password;
import com.cynorix.mobile.android.core.domain.authentication.model.PingError;
import com.cynorix.mobile.android.core.domain.authentication.model.PingErrorDetails;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource;
import com.cynorix.mobile.android.login.LogoutHelper;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.profile.apiclient.UpdatePasswordRequest;
import com.cynorix.mobile.android.profile.viewmodel.PasswordViewModel;
import com.cynorix.mobile.android.profile.viewmodel.PasswordViewModelFactory;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.analytics.AnalyticsFacade;

import addressstate.AuthState;

import crypto.RsaKeyProvider;

import io.reactivex.disposables.CompositeDisposable;

import logging.Logger;

/**
 * Controller responsible for managing edits to the user's password
 */
public class PasswordActivity extends PasswordActivityBase {

    private String newPassword;
    private String skyMileNumber;
    private PasswordViewModel passwordViewModel;
    /**
     * The value sent with this extra is stored as skyMileNumber and passed to the EAM password
     * change.
     */
    public static final String PNR_INTENT_EXTRA = "com.cynorix.mobile.android.profile.pnr";
    public static final String IS_MDC_ZERO_INTENT_EXTRA = "com.cynorix.mobile.android.profile.isMdcZero";
    /**
     * True only when the IS_MDC_ZERO extra is explicitly false; a missing extra defaults to true,
     * which makes this false.
     */
    private Boolean shouldChangePasswordWithEam;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Not assigned in this class, yet onPasswordUpdateSuccess dereferences it, so it must be set
     * before an update succeeds.
     */
    UserSessionManager sessionManager;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_profile_password_change);
        Intent intent = getIntent();
        skyMileNumber = intent.getStringExtra(PNR_INTENT_EXTRA);
        shouldChangePasswordWithEam = !intent.getBooleanExtra(IS_MDC_ZERO_INTENT_EXTRA, true);
       setUpViewModelAndObserver();
        new AnalyticsFacade(getApplication()).trackProfilePasswordPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending password-storage subscription once the activity is gone.
        compositeDisposable.dispose();
    }

    private void setUpViewModelAndObserver() {
        passwordViewModel = new ViewModelProvider(this,
                new PasswordViewModelFactory(new ManageProfileDataSource())).get(PasswordViewModel.class);

        // Cleared is handled as success; Error and OAuthPingError dismiss the progress dialog and
        // show a dialog only when they carry an error; any other state is ignored and leaves the
        // progress dialog showing.
        passwordViewModel.getResult().observe(this,authState -> {
            if(authState instanceof AuthState.Cleared){
                onPasswordUpdateSuccess();
            }else if(authState instanceof AuthState.Error){
                CustomProgress.dismiss();
                NetworkError networkError = ((AuthState.Error)authState).getError();
                if(networkError != null) {
                    DeltaAndroidUIUtils.showErrorDialog(this, new ErrorResponse(networkError.getErrorMessage(getResources()),
                            networkError.getErrorTitle(getResources())));
                    new AnalyticsFacade(getApplication()).trackProfilePasswordError(networkError.getErrorMessage(getResources()));
                }
            } else if (authState instanceof  AuthState.OAuthPingError) {
                CustomProgress.dismiss();
                PingError pingError = ((AuthState.OAuthPingError)authState).getError();
                if(pingError != null) {
                    showPasswordErrorDialog(pingError);
                }
            }
        });
    }

    private void showPasswordErrorDialog(PingError pingError) {
        String displayMessage = pingError.getUserMessage();
        String errorCode = pingError.getMessage();

        // When the first detail entry exists, its non-null user message and code override the
        // top-level ones; for example, a detail with only a code keeps the top-level message but
        // shows the detail's code.
        if (pingError.getDetails() != null && !pingError.getDetails().isEmpty() && (pingError.getDetails()).get(0) != null) {
            PingErrorDetails pingErrorDetails = pingError.getDetails().get(0);
            if (pingErrorDetails.getUserMessage() != null)
                displayMessage = pingErrorDetails.getUserMessage();

            if (pingErrorDetails.getCode() != null)
                errorCode = pingErrorDetails.getCode();
        }

        ErrorResponse errorResponse = new ErrorResponse(displayMessage, errorCode);

        DeltaAndroidUIUtils.showErrorDialog(this, errorResponse);

        new AnalyticsFacade(getApplication()).trackProfilePasswordError(displayMessage);
    }

    /**
     * Validates new password from user then
     * updates the account password
     *
     * @param view
     *            the save button.
     */
    public void savePassword(View view) {
        EditTextControl currentPasswordView = (EditTextControl) findViewById(R.id.edittext_currpassword_control);
        EditTextControl newPasswordView = (EditTextControl) findViewById(R.id.edittext_newpassword_control);
        EditTextControl confirmNewPasswordView = (EditTextControl) findViewById(R.id.edittext_confirmnew_control);
        // If validation fails, the first failing field shows its error and no request is sent.
        if (validatePasswords(currentPasswordView, newPasswordView, confirmNewPasswordView)) {
            // Kept in a field so that onPasswordUpdateSuccess can encrypt it after the
            // asynchronous result arrives.
            newPassword = newPasswordView.getText();
            String currentPassword = currentPasswordView.getText();
            CustomProgress.show(this, getResources().getString(R.string.password_pb_title),false);
            if (Boolean.TRUE.equals(shouldChangePasswordWithEam)) {
                passwordViewModel.changePasswordWithEam(skyMileNumber, currentPassword, newPassword);
            } else {
                if (togglesManager.isFeatureEnabled("airline_comms_login_info")) {
                    passwordViewModel.updatePassword(currentPassword, newPassword, togglesManager.isFeatureEnabled("zulu_facade_profile"), togglesManager.isFeatureEnabled("facade_rewrite_manageProfile"));
                } else {
                    executeRequest(new UpdatePasswordRequest(currentPassword, newPassword), updatePasswordRequestListener());
                }
            }
        }
    }

    private boolean validatePasswords(EditTextControl currentPasswordView, EditTextControl newPasswordView, EditTextControl confirmNewPasswordView) {
        String newPassword = newPasswordView.getText();
        String confirmPassword = confirmNewPasswordView.getText();
        // All three controls are set to state 1 before checking; setErrorOn then moves only the
        // first failing control to state 2 with a message.
        currentPasswordView.setState(1);
        newPasswordView.setState(1);
        confirmNewPasswordView.setState(1);
        // The checks run in order (current password present, new password rules, confirmation
        // match), and the first failure ends validation.
        if (StringUtil.isNullOrEmpty(currentPasswordView.getText())) {
            setErrorOn(currentPasswordView, com.cynorix.mobile.android.login.R.string.error_required_field);
            return false;
        }

        ProfilePasswordValidator.ValidationResult validationResult;
        ProfilePasswordValidator passwordValidator = new ProfilePasswordValidator();

        validationResult = passwordValidator.validate(newPassword);

        switch (validationResult) {
            case INVALID_EMPTY:
                setErrorOn(newPasswordView, com.cynorix.mobile.android.login.R.string.error_required_field);
                return false;
            case INVALID_INCORRECT:
                setErrorOn(newPasswordView, R.string.password_invalid_error);
                return false;
            default:
                //Continue.
                break;
        }

        // The match is checked only after the new password passes validation, so newPassword is
        // non-null here.
        if (!passwordValidator.passwordsMatch(newPassword, confirmPassword)) {
            setErrorOn(confirmNewPasswordView, com.cynorix.mobile.android.login.R.string.error_passwords_do_not_match);
            return false;
        }

        return true;
    }

    private void setErrorOn(EditTextControl editTextControl, int stringResource) {
        editTextControl.setState(2, getString(stringResource));
        editTextControl.requestFocus();
    }

    private ApiCallback<String> updatePasswordRequestListener() {
        return new ApiCallback<String>() {

            /**
             * {@inheritDoc}
             */
            @Override
            public void onFailure(ErrorResponse errorResponse) {
                CustomProgress.dismiss();
                DeltaAndroidUIUtils.showErrorDialog(PasswordActivity.this, errorResponse);
                new AnalyticsFacade(getApplication()).trackProfilePasswordError(errorResponse.getErrorMessage());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onSuccess(String response) {
                onPasswordUpdateSuccess();
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public String responseToModel(String targetModel) {
                // The response body is discarded, because success needs no data from it.
                return "";
            }
        };
    }

    private void onPasswordUpdateSuccess() {
        try {
            // The new password is encrypted with the RSA key under "password_encryption_alias"
            // before it is handed to the session manager.
            RsaKeyProvider rsaKeyProvider = new RsaKeyProvider("password_encryption_alias", this);
            Password encryptedPassword = new DecryptedPassword(newPassword, rsaKeyProvider);
            // Storage runs asynchronously: success does nothing and a failure is only logged, so
            // navigation below does not wait for it.
            io.reactivex.disposables.Disposable disposable = sessionManager.updateUserPassword(encryptedPassword.getEncryptedText()).subscribe(b -> {
            }, throwable -> {
                ErrorLogger.logException(TAG, new Throwable("Update Password failed", throwable));
            });
            compositeDisposable.add(disposable);

        }catch (CryptoException e) {
            Logger.log(TAG, e, 6);
            ErrorLogger.logException(TAG, e);
            LogoutHelper.restartAppAfterLogout(this);
            return;
        }
        CustomProgress.dismiss();
        navigateToMyProfile();
        new AnalyticsFacade(getApplication()).trackProfileSavePassword();
    }

    public void cancel(View view){
        finish();
    }

    private void navigateToMyProfile() {
        DeltaAndroidUIUtils.navigateToMyDeltaTab(this, MyDeltaTabs.PROFILE_TAB );
    }

    @Override
    protected void applyTheme(){
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

}
