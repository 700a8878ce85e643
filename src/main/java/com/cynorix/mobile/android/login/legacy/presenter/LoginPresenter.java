/*
 * Drives the legacy login screen. It checks the user name or email, last name and password fields,
 * shows the results through LoginView, and runs manual, biometric or reshop account-verification
 * login through RxJava observers. Manual login goes through login(), which wraps the password with
 * an RSA key provider, clears stored OAuth tokens and subscribes an observer built by
 * createLoginObserver. Biometric login loads the stored session by user id and replays its saved
 * password on a background thread. Those observers manage the loader, analytics flows, the
 * manual-or-biometric flag in shared preferences, and error display. Link clicks are passed to the
 * outward navigator along with tracking calls.
 */
package com.cynorix.mobile.android.login.legacy.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.VisibleForTesting;

import crypto.RsaKeyProvider;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.commons.encryption.DecryptedPassword;
import com.cynorix.mobile.android.core.commons.encryption.EncryptedPassword;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.LoginViewModelProvider;
import com.cynorix.mobile.android.login.core.LoginUserRepository;
import com.cynorix.mobile.android.login.core.LoginManager;
import com.cynorix.mobile.android.login.core.UserSessionHolder;
import com.cynorix.mobile.android.login.core.ThreadRunner;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;

import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;
import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;

import validation.LoginFormValidator;

import app.login.view.LoginView;

import app.login2.LoginCredentials;

import viewmodel.LoginViewModel2;

import errorhandling.LoginErrorHandler;

import logging.Logger2;

import tracking.AnalyticsTracker;
import tracking.AnalyticsTracker2;

import app.banners.ConnectivityState;

import networkerror.NetworkErrorParser;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import resources.StringIds;

public class LoginPresenter {

    private static final String logTag = LoginPresenter.class.getSimpleName();

    private final LoginFormValidator loginFormValidator;
    private final LoginManager loginService;
    private final LoginOmniture omniture;
    private final LoginUserRepository databaseStorage;
    private final LoginView viewActions;
    private final LoginOutwardNavigator outwardNavigator;
    private final LoginSharedPrefManager sharedPrefManager;
    private final UserSessionManager sessionManager;
    private final LoginViewModelProvider viewModelProvider;
    private final ReshopVerificationProvider reshopVerificationProvider;
    /**
     * Package-visible so tests can swap it. It may be null: showLoginError and
     * getLoginErrorMessage check for that, while isEmailInput calls it directly.
     */
    @VisibleForTesting
    ToggleManager environmentsManager;
    /**
     * Package-visible like the toggle manager. createLoginObserver uses it to store the user's
     * biometric choice after a successful manual login.
     */
    Biometric biometric;

    public LoginPresenter(LoginOutwardNavigator loginOutwardNavigator,
                          LoginFormValidator loginFormValidator, LoginManager loginService,
                          LoginView viewActions, ToggleManager environmentsManager,
                          LoginOmniture omniture, LoginUserRepository loginDatabaseStorageManager,
                          LoginSharedPrefManager loginSharedPrefManager, UserSessionManager sessionManager, LoginViewModelProvider viewModelProvider,
                          ReshopVerificationProvider reshopVerificationProvider, Biometric biometric) {
        this.outwardNavigator = loginOutwardNavigator;
        this.loginFormValidator = loginFormValidator;
        this.loginService = loginService;
        this.viewActions = viewActions;
        this.environmentsManager = environmentsManager;
        this.omniture = omniture;
        this.databaseStorage = loginDatabaseStorageManager;
        this.sharedPrefManager = loginSharedPrefManager;
        this.sessionManager = sessionManager;
        this.viewModelProvider = viewModelProvider;
        this.reshopVerificationProvider = reshopVerificationProvider;
        this.biometric = biometric;
    }

    /**
     * A last-name check only counts when the user name or password makes a last name necessary. If
     * hasInvalidCredentials is false, the validator's answer is ignored.
     */
    private boolean hasLastNameOrCredentialError(String username, String lastName, String password) {
        return loginFormValidator.validateLastName(lastName) && hasInvalidCredentials(username, password);
    }

    /**
     * Short-circuit evaluation matters here: each check also updates the view, so a later check
     * and its field update run only when every earlier check returned false.
     */
    private boolean hasValidationErrors(String username, String lastName, String password){
        return validateUserName(username) || validateEmail(username) || validateLastName(username, lastName, password) || validatePassword(password);
    }

    /**
     * Builds credentials from a stored session, with its biometric password held as an
     * EncryptedPassword under the same key alias that login() uses. Reading its plain text later
     * can throw CryptoException, which the biometric observer catches.
     */
    private LoginCredentials createEncryptedCredentials(Context context, IUserSession session){
        RsaKeyProvider keyProvider = new RsaKeyProvider("password_encryption_alias", context);
        EncryptedPassword encryptedPassword = new EncryptedPassword(session.getBiometricPassword(), keyProvider);
        return new LoginCredentials(session.getUsername(), session.getLastName(), encryptedPassword);
    }

    /**
     * Sends the raw validator result to the user name field, then returns its negation.
     */
    private boolean validateUserName(String username){
        boolean hasErrors = loginFormValidator.validateUserName(username);
        viewActions.setErrorOnUserNameOrEmailField(username, hasErrors);
        return !hasErrors;
    }

    /**
     * The observer receives the session that loadUserSession reads from the repository and turns
     * it into a real login request.
     */
    private Observer<IUserSession> createBiometricLoginObserver(Context context) {
        return new ResponseObserver<IUserSession>() {
            // Runs only on the refresh-token path. It saves the refreshed session's id, sets the
            // last-login refresh flag and publishes the session in the shared holder before the
            // login observer sees it.
            private void handleSession(IUserSession session, IUserSession refreshedSession) throws Exception {
                sharedPrefManager.setKeyLoginId(refreshedSession.getId());
                sharedPrefManager.setLastLoginTimeRefresh(true);
                UserSessionHolder.getInstance().setSession(refreshedSession);
            }

            // Runs on a background thread through ThreadRunner. With no stored refresh token it
            // starts a full login and begins the analytics flow. Otherwise it clears the holder's
            // force-refresh flag and calls login with its third argument set to true, so
            // handleSession runs on each emitted session.
            private void executeLogin(Context context, LoginCredentials encryptedCredentials, IUserSession session, Observer<IUserSession> loginObserver) {
                Logger2.debug(logTag, "Starting to execute Login in background thread on biometric login.");
                String refreshToken = sharedPrefManager.getOAuthRefreshToken(context);
                sharedPrefManager.setManualOrBiometricLogin(true);
                Observable<IUserSession> loginSubscription;
                if (StringUtils2.isNullOrEmpty(refreshToken)) {
                    AnalyticsTracker2.startFlow("Login");
                    AnalyticsTracker.trackLoginMethod("Biometric Login");
                    loginSubscription = loginService.loginAndSubscribe(encryptedCredentials, session.getKeepLoggedIn());
                } else {
                    UserSessionHolder.getInstance().setForceRefreshed(false);
                    loginSubscription = loginService.login(encryptedCredentials, session.getKeepLoggedIn(), true)
                            .doOnNext(refreshedSession -> handleSession(session, refreshedSession));
                }
                loginSubscription.subscribe(loginObserver);
            }

            // Decryption happens inside getPlainText while the login observer is built. If that
            // fails, no network call is made, the loader is hidden and the biometric error is
            // shown.
            @Override
            public void onNext(IUserSession session) {
                viewActions.showLoader(context.getString(com.cynorix.mobile.android.login.StringIds.loggingInMessage));
                LoginCredentials encryptedCredentials = createEncryptedCredentials(context, session);
                try {
                    // The flags tell the observer this is a biometric login. With bioEnabled
                    // false, success does not change the stored biometric preference.
                    Observer<IUserSession> loginObserver = createLoginObserver(context, encryptedCredentials.getPassword().getPlainText(), encryptedCredentials.getUserName(), true, false, true, true);
                    ThreadRunner.runInBackground(() -> executeLogin(context, encryptedCredentials, session, loginObserver));
                } catch (CryptoException e) {
                    viewActions.hideLoader();
                    viewActions.showBiometricLoginError();
                }
            }

            @Override
            public void onError(Throwable e) {
                viewActions.hideLoader();
                showLoginError(context, e);
            }
        };
    }

    /**
     * Fills the user name field from the stored session. This is how loadSessionUserName prefills
     * the form.
     */
    private Observer<IUserSession> createSessionUserNameObserver() {
        return new ResponseObserver<IUserSession>() {
            @Override
            public void onNext(IUserSession session) {
                viewActions.hideLoader();
                viewActions.setUserNameText(session.getSmNumber());
            }

            // A failed session read only hides the loader, so the field stays empty.
            @Override
            public void onError(Throwable e) {
                viewActions.hideLoader();
            }
        };
    }

    /**
     * Handles the reshop verification response. On success the response body text is returned to
     * the caller through finishWithResult.
     */
    private Observer<ResponseBody> createVerifyAccountObserver(Context context){
        return new ResponseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable optionalError) {
                // A duplicate request returns at once and leaves the view unchanged.
                if (optionalError instanceof DuplicateRequestException)
                    return;
                viewActions.hideLoader();
                // Uses the parsed network error when there is one, and falls back to a generic
                // network failure error otherwise.
                NetworkError error = NetworkErrorParser.resolve(optionalError).isPresent() ?
                        NetworkErrorParser.resolve(optionalError).get() :
                        NetworkError.networkFailureError();
                viewActions.showVerifyAccountErrorDialog(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                viewActions.hideLoader();
                try {
                    // Reading the body can throw IOException. That case is logged and shown as a
                    // network failure.
                    outwardNavigator.finishWithResult(context, responseBody.string());
                } catch (IOException e) {
                    ErrorLogger.log(logTag, e);
                    viewActions.showVerifyAccountErrorDialog(NetworkError.networkFailureError());
                }
            }
        };
    }

    /**
     * Nothing happens when the stored user id is zero or negative: no loader, no query and no
     * observer callback. Each observer passed in must hide the loader that is shown here.
     */
    private void loadUserSession(Observer<IUserSession> subscriber) {
        long userId = sharedPrefManager.getUserId();
        if (userId > 0) {
            viewActions.showLoader("");
            databaseStorage.loadUserSession(userId)
                .subscribe(subscriber);
        }
    }

    /**
     * Offline errors show no dialog from here. Parsed errors show their own code, title and
     * message. Unparsed throwables get a generic message chosen by the oauth_login toggle; when
     * the toggle manager is null, the standard message is used.
     */
    private void showLoginError(Context context, Throwable optionalError) {

        Optional<NetworkError> errorOptional = NetworkErrorParser.resolve(optionalError);
        if (errorOptional.isPresent()) {
            NetworkError error = errorOptional.get();
            if (!error.isOfflineError()) {
                String errorCode = error.getErrorCode();
                String errorMessage = getLoginErrorMessage(context, error);
                String errorTitle = error.getErrorTitle(context.getResources());

                viewActions.displayLoginError(errorMessage, errorTitle, errorCode, null);
            }
        } else {
            if(environmentsManager != null && environmentsManager.isToggleOn("oauth_login")) {
                viewActions.displayLoginError(context.getResources().getString(StringIds.oauthLoginErrorMessage),
                        context.getResources().getString(StringIds.loginErrorTitle),
                        null,
                        null);
            }else {
                viewActions.displayLoginError(context.getResources().getString(StringIds.loginErrorMessage),
                        context.getResources().getString(StringIds.loginErrorTitle),
                        null,
                        null);
            }
        }
    }

    /**
     * Each link handler opens its destination first and then records the tracking event, except
     * sign-up and help, which only navigate.
     */
    public void onForgotLoginClicked(Context context){
        outwardNavigator.openWebPageType72(context);
        omniture.trackForgotLoginLink();
    }

    public void onForgotPasswordClicked(Context context){
        outwardNavigator.openWebPageType73(context);
        omniture.trackForgotPasswordLink();
    }

    public void onSignUpClicked(Context context){
        outwardNavigator.navigateToSkyMilesEnrollment(context, false);
    }

    public void onHelpClicked(Context context){
        outwardNavigator.openWebPageType74(context);
    }

    /**
     * Only does something when a user id is stored; see loadUserSession.
     */
    public void loadSessionUserName(){
        loadUserSession(createSessionUserNameObserver());
    }

    /**
     * Saves the flag that shouldShowBiometricPrompt reads, so the prompt can be limited to one
     * showing.
     */
    public void updateBiometricPromptState(boolean biometricPromptDisplayed) {
        sharedPrefManager.setBiometricPromptDisplayed(biometricPromptDisplayed);
    }

    /**
     * When the validator reports a problem, the password text is written back to the field before
     * the control state is updated. The method returns the negation of the validator result.
     */
    public boolean validatePassword(String password){
        boolean errors = loginFormValidator.validatePassword(password);
        if(errors) {
            viewActions.setPasswordText(password);
        }
        viewActions.updatePasswordControlState(errors);

        return !errors;
    }

    /**
     * Returns true only for IME_ACTION_SEND, no last-name error, and a true result from both the
     * user name and password validator calls. For example, IME_ACTION_DONE always gives false.
     */
    public boolean shouldSubmitOnAction(String userNameInput, String passdowrdInput, String lastnameInput, int actionId){

        boolean emailUsernameValid = loginFormValidator.validateUserName(userNameInput);
        boolean passwordValid = loginFormValidator.validatePassword(passdowrdInput);
        boolean lastNameOrCredentialError = hasLastNameOrCredentialError(userNameInput, lastnameInput, passdowrdInput);

        return actionId == EditorInfo.IME_ACTION_SEND && !lastNameOrCredentialError && emailUsernameValid && passwordValid;
    }



    /**
     * Shows the prompt only when the view model says the user is eligible and the stored flag
     * shows it has not been displayed.
     */
    public boolean shouldShowBiometricPrompt(LoginViewModel2 viewModel) {
        return viewModel.isBiometricEligible() && !sharedPrefManager.isBiometricPromptDisplayed();
    }

    /**
     * Chooses which rule isLastNameRequired applies to the input text.
     */
    @VisibleForTesting
    enum LAST_NAME_VISIBILITY_CHECK {
        USERNAME,
        PASSWORD
    }

    // Last name is needed for a non-numeric user name or a four-digit numeric password.
    @VisibleForTesting
    boolean isLastNameRequired(LAST_NAME_VISIBILITY_CHECK lastNameVisibilityCheck, String inputText) {
        // Examples: user name "ab12" is not numeric, so a last name is needed. Password "1234" is
        // numeric with length 4, so it is needed, but "12345" is not. An empty or null input
        // always gives false.
        boolean shouldShowLastName;
        boolean isInputTextEmpty = StringUtils2.isNullOrEmpty(inputText);

        if (isInputTextEmpty) {
            shouldShowLastName = false;
        } else {
            switch (lastNameVisibilityCheck) {
                case USERNAME:
                    shouldShowLastName = !StringUtils.isNumeric(inputText);
                    break;
                case PASSWORD:
                    shouldShowLastName = StringUtils.isNumeric(inputText) && inputText.length() == 4;
                    break;
                default:
                    shouldShowLastName = false;
            }
        }

        return shouldShowLastName;
    }

    public void onJoinSkyMilesClicked(Context context, final boolean shouldNavigateToConnectedCabin){
        outwardNavigator.navigateToSkyMilesEnrollment(context, shouldNavigateToConnectedCabin);
        omniture.trackJoinSkyMilesLink();
    }

    public void onCancelClicked(){
        viewActions.showCancelDialog();
    }

    /**
     * Sets all three field controls to the same state before logging out and going home, and then
     * tracks the guest choice.
     */
    public void onContinueAsGuestClicked(Context context){
        viewActions.updateUserNameOrEmailControlState(true);
        viewActions.updateLastNameControlState(true);
        viewActions.updatePasswordControlState(true);

        outwardNavigator.logoutAndNavigateHome(context);
        omniture.trackContinueAsGuest();
    }

    @VisibleForTesting
    String getLoginErrorMessage(Context context, NetworkError error) {
        if (error.getDetails() == null || error.getDetails().isEmpty()) {
            if (environmentsManager != null && environmentsManager.isToggleOn("oauth_login"))
                return context.getString(StringIds.oauthLoginErrorMessage);
            else
                return error.getErrorMessage(context.getResources());
        } else
            return error.getOauthLoginErrorMessage(context.getResources());
    }

    @VisibleForTesting
    boolean validateEmail(String username){
        // Starts as true, so input that is not treated as email returns false and the field's
        // error state is left as it is.
        boolean hasErrors = true;
        if(isEmailInput(username)) {
            hasErrors = loginFormValidator.validateEmail(username);
            viewActions.setErrorOnUserNameOrEmailField(username, hasErrors);
        }
        return !hasErrors;
    }

    @VisibleForTesting
    boolean validateLastName(String username, String lastName, String password){
        boolean hasErrors = hasLastNameOrCredentialError(username, lastName, password);
        if(!hasErrors){
            viewActions.setLastNameControl(lastName);
        }
        viewActions.updateLastNameControlState(hasErrors);
        return hasErrors;
    }

    /**
     * When offline, only a no-internet message is shown and the stored session is not read.
     */
    public void loadBiometricLogin(Context context) {
        if (ConnectivityState.getInstance().isOnline()) {
            loadUserSession(createBiometricLoginObserver(context));
        } else {
            viewActions.showNoInternetConnectionMessage();
        }
    }

    /**
     * skipValidationCheck bypasses every field check and its view updates. Otherwise login
     * proceeds only when hasValidationErrors returns false.
     */
    public void login(boolean skipValidationCheck, String username, String lastName, String password, boolean isKeepLoggedIn, boolean isBiometricChecked, Context context, String cacheKey){
        if(skipValidationCheck || !hasValidationErrors(username, lastName, password)) {
            LoginCredentials loginCredentials = new LoginCredentials();
            loginCredentials.setUserName(username);
            loginCredentials.setLastName(lastName);

            RsaKeyProvider rsaKeyProvider = new RsaKeyProvider("password_encryption_alias", context);
            loginCredentials.setPassword(new DecryptedPassword(password, rsaKeyProvider));

            // If neither the user name nor the password needs a last name, any typed last name is
            // removed from both the request and the field.
            if (!hasInvalidCredentials(username, password)) {
                loginCredentials.setLastName("");
                viewActions.setLastNameControl("");
            }
            // Stored OAuth tokens are cleared before every path, including reshop verification and
            // the offline case.
            sharedPrefManager.removeOAuthTokens();
            // The reshop verification flow takes priority and does not check connectivity. It
            // sends the raw password and cache key and finishes through
            // createVerifyAccountObserver.
            if ("RESHOP_VERIFY_ACCOUNT".equals(getViewModel().getFlowType())) {
                viewActions.showLoader("");
                reshopVerificationProvider.verifyReshopAccount(username, password, cacheKey).subscribe(createVerifyAccountObserver(context));
            } else if (ConnectivityState.getInstance().isOnline()) {
                sharedPrefManager.setManualOrBiometricLogin(true);
                AnalyticsTracker2.startFlow("Login");
                AnalyticsTracker.trackLoginMethod("Manual Login");
                viewActions.showLoader(context.getString(com.cynorix.mobile.android.login.StringIds.loggingInMessage));
                // Marks this as a manual login (bioEnabled true, isBiometricLogin false), so
                // success saves the user's biometric checkbox choice.
                Observer<IUserSession> observer = createLoginObserver(context, password, loginCredentials.getUserName(), isBiometricChecked, true, false, isKeepLoggedIn);
                loginService.loginAndSubscribe(loginCredentials, isKeepLoggedIn).subscribe(observer);
            } else {
                viewActions.showNoInternetConnectionMessage();
            }
        }
    }

    /**
     * Shared by manual and biometric login. Both outcomes end the Login analytics flow and reset
     * the manual-or-biometric flag that was set before the request.
     */
    Observer<IUserSession> createLoginObserver(Context context, String password, String username, boolean isBiometricChecked, boolean bioEnabled, boolean isBiometricLogin, boolean keepLoggedIn) {
        return new ResponseObserver<IUserSession>() {

            private void finishSuccessfulLogin() {
                AnalyticsTracker2.endFlow("Login");
                AnalyticsTracker.endTracking();
                sharedPrefManager.setManualOrBiometricLogin(false);
                // Success closes the CustomProgress dialog directly instead of calling hideLoader,
                // then tracks the login and finishes through the view.
                CustomProgress.dismiss();
                omniture.trackLoginSuccess(username, false, password, isBiometricLogin, keepLoggedIn);
                if (bioEnabled)
                    biometric.updateBiometricUserPreference(isBiometricChecked);
                viewActions.finishLogin();
            }

            private void handleLoginError(Throwable optionalError) {
                AnalyticsTracker2.endFlow("Login");
                AnalyticsTracker.endTracking();
                sharedPrefManager.setManualOrBiometricLogin(false);
                viewActions.hideLoader();
                // LoginErrorHandler gets the error first, using the activity found from the
                // context. The generic dialog appears only when the handler returns false.
                LoginErrorHandler loginErrorHandler = new LoginErrorHandler((Activity) FragmentComponentManager.findActivity(context), outwardNavigator, environmentsManager);
                if (!loginErrorHandler.handle(optionalError)) {
                    showLoginError(context, optionalError);
                }
            }

            @Override
            public void onNext(IUserSession session) {
                finishSuccessfulLogin();
            }

            @Override
            public void onError(Throwable optionalError) {
                handleLoginError(optionalError);
            }
        };
    }

    /**
     * Asks the provider on every call, so callers such as login() read the flow type from whatever
     * model the provider returns at that moment.
     */
    public LoginViewModel2 getViewModel() {
        return viewModelProvider.provideViewModel();
    }

    /**
     * True when either rule in isLastNameRequired applies. For example, user name "john" gives
     * true, while user name "123456" with password "secret1" gives false.
     */
    public boolean hasInvalidCredentials(String username, String password) {
        return isLastNameRequired(LAST_NAME_VISIBILITY_CHECK.USERNAME, username) || isLastNameRequired(LAST_NAME_VISIBILITY_CHECK.PASSWORD, password);
    }

    /**
     * Needs the email_login toggle on and at least one non-digit character. Android's isDigitsOnly
     * returns true for an empty string, so empty input never counts as email.
     */
    public boolean isEmailInput(String userNameInput){
        return (environmentsManager.isToggleOn("email_login") && !TextUtils.isDigitsOnly(userNameInput));
    }
}
