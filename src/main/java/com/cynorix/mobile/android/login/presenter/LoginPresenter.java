/*
 * Drives a login screen by validating user name or email, last name and password, and pushing
 * error states and loaders to the view actions. It then sends one of three requests: a normal
 * login, a reshop account verification chosen by the view model's verify type, or a biometric
 * login rebuilt from the stored user session. Outcomes come back through RxJava observers that
 * hide loaders, report analytics, finish the screen or show error dialogs. Error handling casts
 * the given Context to Activity, so the observers assume they run from an Activity. Other methods
 * open help pages, start enrollment or manage the one-time biometric prompt flag.
 */
package com.cynorix.mobile.android.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;
import com.cynorix.mobile.android.basemodule.commons.encryption.SecretManager;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.commons.network.NetworkState;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.performance.PerformanceLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorConverter;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.LoginViewModelProvider;
import com.cynorix.mobile.android.login.R;
import com.cynorix.mobile.android.login.actions.LoginViewAction;
import com.cynorix.mobile.android.login.core.LoginDatabaseStorageManager;
import com.cynorix.mobile.android.login.core.LoginService;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;
import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;
import com.cynorix.mobile.android.login.encryption.DecryptedPassword;
import com.cynorix.mobile.android.login.encryption.EncryptedPassword;
import com.cynorix.mobile.android.login.models.IUserSession;
import com.cynorix.mobile.android.login.models.LoginRequestDTO;
import com.cynorix.mobile.android.login.network.DefaultLoginResponseHandler;
import com.cynorix.mobile.android.login.utils.LoginUtils;
import com.cynorix.mobile.android.login.validator.LoginFormValidator;
import com.cynorix.mobile.android.login.viewmodel.LoginViewModel;

import io.reactivex.Observer;

import java.io.IOException;

import okhttp3.ResponseBody;

public class LoginPresenter {

	/**
	 * Log tag passed to the crash tracker when reading a reshop verification body fails.
	 */
	private static final String TAG = "LoginPresenter";
	private LoginOutwardNavigator loginOutwardNavigator;
	private LoginFormValidator loginFormValidator;
	private LoginService loginService;
	/**
	 * Receives every visible side effect (loaders, field error states, dialogs, finishing), so
	 * validation methods here change the UI as well as returning a result.
	 */
	private LoginViewAction viewActions;
	private EnvironmentsManager environmentsManager;
	private final LoginOmniture omniture;
	private LoginDatabaseStorageManager loginDatabaseStorageManager;
	private LoginSharedPrefManager loginSharedPrefManager;
	private LoginViewModelProvider loginViewModelProvider;
	/**
	 * Used instead of the login service when the view model asks for reshop account verification.
	 */
	private ReshopVerificationProvider reshopVerificationProvider;

	public LoginPresenter(LoginOutwardNavigator loginOutwardNavigator,
						  LoginFormValidator loginFormValidator,
						  LoginService loginService,
						  LoginViewAction viewActions,
						  EnvironmentsManager environmentsManager,
						  LoginOmniture omniture,
						  LoginDatabaseStorageManager loginDatabaseStorageManager,
						  LoginSharedPrefManager loginSharedPrefManager,
						  LoginViewModelProvider loginViewModelProvider,
						  ReshopVerificationProvider reshopVerificationProvider) {
		this.loginOutwardNavigator = loginOutwardNavigator;
		this.loginFormValidator = loginFormValidator;
		this.loginService = loginService;
		this.viewActions = viewActions;
		this.environmentsManager = environmentsManager;
		this.omniture = omniture;
		this.loginDatabaseStorageManager = loginDatabaseStorageManager;
		this.loginSharedPrefManager = loginSharedPrefManager;
		this.loginViewModelProvider = loginViewModelProvider;
		this.reshopVerificationProvider = reshopVerificationProvider;
	}

	/**
	 * The last-name field is needed when either the user name is not all digits or the password is
	 * exactly four digits. For example, "12345678" with password "1234" returns true through the
	 * password check, and "12345678" with "secret" returns false.
	 */
	public boolean inputRequiresLastName(String userNameOrEmail, String password) {
		return showLastNameEditTextControl(LAST_NAME_VISIBILITY_CHECK.USERNAME, userNameOrEmail) ||
				showLastNameEditTextControl(LAST_NAME_VISIBILITY_CHECK.PASSWORD, password);
	}

	/**
	 * Returns true when errors must be shown. Only a valid password is copied back into the view
	 * before the control state is set.
	 */
	public boolean shouldDisplayErrorsForPasswordControl(String password) {
		boolean isValid = loginFormValidator.isPasswordValid(password);
		if (isValid) {
			viewActions.setPasswordText(password);
		}
		viewActions.updatePasswordControlState(isValid);
		return !isValid;
	}

	/**
	 * Email rules apply only while the "email_login" feature is on and the input has at least one
	 * non-digit character, so numeric account numbers always skip them.
	 */
	public boolean isEmailLogin(String userNameorEmail) {
		return environmentsManager.isFeatureEnabled("email_login") &&
				!TextUtils.isDigitsOnly(userNameorEmail);
	}

	public void onPrivacyPolicyClick(Context context) {
		loginOutwardNavigator.openWebPageType26(context);
	}

	public void onForgotLoginClick(Context context) {
		loginOutwardNavigator.openWebPageType72(context);
		omniture.trackForgotLoginLink();
	}

	public void onForgotPasswordClick(Context context) {
		loginOutwardNavigator.openWebPageType73(context);
		omniture.trackForgotPasswordLink();
	}

	public void onLoginUserAccountHelp(Context context) {
		loginOutwardNavigator.openWebPageType74(context);
	}

	public void startEnrollmentFlow(Context context) {
		loginOutwardNavigator.navigateToSkyMilesEnrollment(context, false);
		omniture.trackJoinSkyMilesLink();
	}

	/**
	 * Resets all three field error states before logging out and leaving, so the screen does not
	 * keep showing validation errors.
	 */
	public void continueAsGuest(Context context) {
		viewActions.updateUserNameOrEmailControlState(true);
		viewActions.updateLastNameControlState(true);
		viewActions.updatePasswordControlState(true);
		loginOutwardNavigator.logoutAndNavigateHome(context);
		omniture.trackContinueAsGuest();
	}

	/**
	 * A silent check with no view updates. Only loginType 4 can return true, and then only with a
	 * valid user name and password and no missing required last name.
	 */
	public boolean shouldLogin(String userNameOrEmail,String password, String lastName, int loginType){
		boolean shouldLogin = false;
		boolean isUserNameValid = loginFormValidator.isUserNameValid(userNameOrEmail);
		boolean isPasswordValid = loginFormValidator.isPasswordValid(password);
		// True when the last name fails the validator and the input needs a last name, meaning the
		// last name blocks the login.
		boolean isRequiringLastNameInputInvalid = isLastNameValid(userNameOrEmail, lastName, password);

		boolean isSPNLogin = loginType == 4;

		if(isSPNLogin && !isRequiringLastNameInputInvalid && isUserNameValid && isPasswordValid){
			shouldLogin = true;
		}

		return  shouldLogin;
	}

	/**
	 * Biometric logins skip form validation. Otherwise the first invalid field stops the request,
	 * and its error has already been shown by isLoginDataInvalid.
	 */
	public void doLogin(boolean isBiometricLogin, String userNameOrEmail, String lastName, String password, boolean keepLoggedIn, Context context, String token) {
		if(isBiometricLogin || !isLoginDataInvalid(userNameOrEmail, lastName, password)){
			LoginRequestDTO loginRequest = new LoginRequestDTO();
			loginRequest.setUserName(userNameOrEmail);
			loginRequest.setLastName(lastName);
			// The password is wrapped with a SecretManager keyed on "password_encryption_alias",
			// the same alias that createLoginRequestDTO uses for biometric passwords.
			loginRequest.setPassword(new DecryptedPassword(password, new SecretManager("password_encryption_alias", context)));

			// Clears any typed last name from the request and the view when neither the user name
			// nor the password needs one.
			if(!inputRequiresLastName(userNameOrEmail, password)){
				loginRequest.setLastName("");
				viewActions.setLastNameControl("");
			}

			// The reshop path sends the raw password and the caller's token to the verification
			// provider. It does not check connectivity first.
			if("RESHOP_VERIFY_ACCOUNT".equals(getLoginViewModel().getVerifyLoginType())){
				viewActions.showLoader("");
				reshopVerificationProvider.verifyReshopAccount(userNameOrEmail, password, token).subscribe(getReshopVerificationCallbackObserver(context));
			}else{
				if(NetworkState.getInstance().isOnline()){
					// The transaction is ended in either callback of getLoginObserver, so it is
					// only started when a request is actually sent.
					PerformanceLogger.startTransaction("Login");
				viewActions.showLoader(context.getString(R.string.loading_logging_in));
				Observer<IUserSession> observer = getLoginObserver(context, password, loginRequest.getUserName());
				loginService.executeLogin(loginRequest, keepLoggedIn).subscribe(observer);
             	}else{
                 viewActions.showNoInternetConnectionMessage();
             	}
			}
		}
	}

	/**
	 * Loads the stored session and logs in with its saved credentials. Nothing happens when no
	 * user id is stored, because getUserSession skips the lookup.
	 */
	public void doBiometricLogin(Context context){
		if(NetworkState.getInstance().isOnline()){
			Observer<IUserSession> observer = getBiometricUserLoginObserver(context);
			getUserSession(observer);
		}else{
			viewActions.showNoInternetConnectionMessage();
		}
	}

	/**
	 * Rebuilds a request from the stored session. The stored biometric password is treated as
	 * already encrypted, and decryption only happens later in getPlainText.
	 */
	private LoginRequestDTO createLoginRequestDTO(Context context, IUserSession userSession){
		SecretManager secretManager = new SecretManager("password_encryption_alias", context);
		EncryptedPassword password = new EncryptedPassword(userSession.getBiometricPassword(), secretManager);
		return new LoginRequestDTO(userSession.getUsername(), userSession.getLastName(), password);
	}

	public void prePopulateUserName() {
		Observer<IUserSession> observer = getObserverForUserSession();
		getUserSession(observer);
	}

	/**
	 * A user id of zero or less means no stored session. Then no loader is shown and the observer
	 * is never notified.
	 */
	private void getUserSession(Observer<IUserSession> observer) {
		long userId = loginSharedPrefManager.getUserId();
		if (userId > 0) {
			viewActions.showLoader("");
			loginDatabaseStorageManager.getUser(userId).subscribe(observer);
		}
	}

	private Observer<IUserSession> getBiometricUserLoginObserver(final Context context) {
		return new SimpleObserver<IUserSession>(){
            public void onNext(IUserSession userSession) {
				// Replaces the empty loader from getUserSession with the logging-in message.
				viewActions.showLoader(context.getString(R.string.loading_logging_in));
				LoginRequestDTO loginRequestDTO = createLoginRequestDTO(context, userSession);
                try {
                    // getPlainText can throw CryptoException, for example when the stored password
                    // cannot be decrypted. In that case no request is sent and a
                    // biometric-specific error is shown instead.
                    Observer<IUserSession> observer = getLoginObserver(context, loginRequestDTO.getPassword().getPlainText(), loginRequestDTO.getUserName());
					loginService.executeLogin(loginRequestDTO, userSession.getKeepLoggedIn()).subscribe(observer);
                } catch (CryptoException e) {
                    viewActions.hideLoader();
                    viewActions.showBiometricLoginError();
                }
            }

            public void onError(Throwable error) {
                viewActions.hideLoader();
                // A failed session lookup goes to the generic error dialogs, not the login
                // response handler.
                handleErrors(context, error);
            }
        };
	}

	public LoginViewModel getLoginViewModel(){
		return this.loginViewModelProvider.provideViewModel();
	}

	public void cancelVerify() {
		viewActions.showCancelDialog();
	}

	/**
	 * Only fills in the stored membership number as the user name. A lookup failure just hides the
	 * loader.
	 */
	private Observer<IUserSession> getObserverForUserSession() {
		return new SimpleObserver<IUserSession>() {

			public void onNext(IUserSession userSession) {
				viewActions.hideLoader();
				viewActions.setUserNameText(userSession.getSmNumber());
			}

			public void onError(Throwable error) {
				viewActions.hideLoader();
			}
		};
	}

	/**
	 * Shared by password and biometric logins. The plain-text password and user name are captured
	 * for the completion tracking call.
	 */
	Observer<IUserSession> getLoginObserver(final Context context, String plainTextPwd, String userNameOrEmail) {
		return new SimpleObserver<IUserSession>() {
			public void onNext(IUserSession userSession) {
				handleLoginSuccess();
			}

			private void handleLoginSuccess() {
				PerformanceLogger.endTransaction();
				// The success path removes the progress dialog directly, while the failure path
				// goes through viewActions.hideLoader.
				CustomProgress.removeProgressDialog();
				omniture.trackLoginComplete(userNameOrEmail, false, plainTextPwd);
				viewActions.finishLogin();
			}

			public void onError(Throwable error) {
				handleLoginFailure(error);
			}

			private void handleLoginFailure(Throwable error) {
				PerformanceLogger.endTransaction();
				viewActions.hideLoader();
				// The context must be an Activity, or the cast fails. The handler gets the first
				// chance at the error, and only errors it reports as unhandled (false) reach
				// handleErrors.
				DefaultLoginResponseHandler defaultLoginResponseHandler = new DefaultLoginResponseHandler((Activity) context, loginOutwardNavigator);

				if (!defaultLoginResponseHandler.handleLoginError(error)) {
					handleErrors(context, error);
				}
			}

		};
	}

	/**
	 * Offline network errors show no dialog here. Errors that convert to no NetworkError show the
	 * dialog with every argument null.
	 */
	private void handleErrors(Context context, Throwable error) {
		Optional<NetworkError> networkErrorOptional = ErrorConverter.getNetworkError(error);
		if (networkErrorOptional.isPresent()) {
			NetworkError networkError = networkErrorOptional.get();

			if(!networkError.isOfflineError()) {
				String errorCode = networkError.getErrorCode();
				String errorMessage = networkError.getErrorMessage(context.getResources());
				String errorTitle = networkError.getErrorTitle(context.getResources());
				LoginUtils.displayLoginErrorDialog((Activity) context, errorMessage, errorTitle,
						errorCode, null);
			}

		} else {
			LoginUtils.displayLoginErrorDialog((Activity) context, null, null, null, null);
		}
	}

    /**
     * Short-circuit order matters: checks run user name, email, last name, then password, and stop
     * at the first failure. For example, an invalid user name leaves the last-name and password
     * controls' error states unchanged.
     */
    private boolean isLoginDataInvalid(String userNameOrEmail, String lastName, String password) {
		return displayErrorsForUserNameControl(userNameOrEmail) ||
				displayErrorsForEmailControl(userNameOrEmail) ||
				displayErrorsForLastNameControl(userNameOrEmail, lastName, password) ||
				shouldDisplayErrorsForPasswordControl(password);
	}

	private boolean displayErrorsForUserNameControl(String userNameOrEmail) {
		boolean isUsernameValid = loginFormValidator.isUserNameValid(userNameOrEmail);
		// The user-name and email checks both write to the same field. If the email check runs,
		// its result replaces this one.
		viewActions.setErrorOnUserNameOrEmailField(userNameOrEmail, isUsernameValid);
		return !isUsernameValid;
	}

	boolean displayErrorsForEmailControl(String userNameOrEmail) {
		boolean isValid = true;

		// When email login does not apply, the input counts as valid here and the field is left
		// untouched.
		if(isEmailLogin(userNameOrEmail)) {
			isValid = loginFormValidator.isEmailValid(userNameOrEmail);
			viewActions.setErrorOnUserNameOrEmailField(userNameOrEmail, isValid);
		}
		return !isValid;
	}

	boolean displayErrorsForLastNameControl(String userNameOrEmail, String lastName, String password) {
		boolean isRequiringLastNameInputInvalid = isLastNameValid(userNameOrEmail, lastName, password);
		// Only a last name that does not block the login is copied into the view, and the control
		// state receives the inverse of the returned flag.
		if (!isRequiringLastNameInputInvalid) {
			viewActions.setLastNameControl(lastName);
		}

		viewActions.updateLastNameControlState(!isRequiringLastNameInputInvalid);
		return isRequiringLastNameInputInvalid;
	}

	private boolean isLastNameValid(String userNameOrEmail, String lastName, String password) {
		return loginFormValidator.isLastNameInvalid(lastName) && inputRequiresLastName(userNameOrEmail, password);
	}

	private Observer<ResponseBody> getReshopVerificationCallbackObserver(final Context context){
		return new SimpleObserver<ResponseBody>() {
			public void onNext(ResponseBody responseBody) {
				viewActions.hideLoader();
				try {
					// Reading the body can throw IOException. That is recorded and shown as a
					// generic network failure instead of finishing.
					loginOutwardNavigator.finishWithResult(context, responseBody.string());
				} catch (IOException e) {
					CrashTracker.trackStackTrace(TAG, e);
					viewActions.showVerifyAccountErrorDialog(NetworkError.networkFailureError());
				}
			}

			public void onError(Throwable error) {
				// A duplicate request returns at once and leaves the loader showing.
				if (error instanceof DuplicateRequestException) return;

				viewActions.hideLoader();
				// Falls back to a generic network failure when the error does not convert to a
				// NetworkError.
				NetworkError networkError = ErrorConverter.getNetworkError(error).isPresent() ?
											ErrorConverter.getNetworkError(error).get() :
											NetworkError.networkFailureError();
				viewActions.showVerifyAccountErrorDialog(networkError);
			}
		};
	}

	/**
	 * Null or empty input never requires a last name. Otherwise the USERNAME check needs any
	 * non-digit character and the PASSWORD check needs exactly four digits.
	 */
	boolean showLastNameEditTextControl(LAST_NAME_VISIBILITY_CHECK visibilityCheck, String input) {
		if (!StringUtils.isNullOrEmpty(input)) {
			switch (visibilityCheck) {
				case USERNAME:
					return !org.apache.commons.lang3.StringUtils.isNumeric(input);
				case PASSWORD:
					// a four-digit numeric password also requires the last name
					return org.apache.commons.lang3.StringUtils.isNumeric(input) && input.length() == 4;
			}
		}
		return false;
	}

	/**
	 * The prompt is offered only while biometrics are available and the stored flag says it has
	 * not been shown. setBiometricPromptDisplay sets that flag.
	 */
	public boolean shouldShowBiometricPrompt(LoginViewModel loginViewModel) {
		boolean isBiometricAvailable = loginViewModel.isBiometricAvailable() &&
				!loginSharedPrefManager.isBiometricPromptDisplayed();
		return isBiometricAvailable;
	}

	public void setBiometricPromptDisplay(boolean isBiometricPromptDisplayed) {
		loginSharedPrefManager.setBiometricPromptDisplayed(isBiometricPromptDisplayed);
	}

	/**
	 * Selects which rule showLastNameEditTextControl applies to its input.
	 */
	enum LAST_NAME_VISIBILITY_CHECK {
		USERNAME, PASSWORD;
	}

}
