/*
 * Runs user login and session refresh as RxJava Observable chains. Each chain turns credentials
 * into a stored user entity and then into an IUserSession, which is published to
 * UserSessionHolder. getInstance must run first, because it fills the static context, preference
 * manager, repository and session manager that the other methods read. With the "oauth_login"
 * toggle on, login starts a PKCE authorization and loops through handleAuthorizationStatus,
 * following the link each response names, until a COMPLETED status lets the code be swapped for
 * tokens and the dashboard fetched; with it off, one LoginApi call is made. Both paths cache their
 * result and route errors through onLoginError, which can revoke the refresh token and log the
 * user out.
 */
package com.cynorix.mobile.android.login.core;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.oauth.AuthApi;
import api.LoginApi;

import apiclient.ApiClient;
import apiclient.ApiClientFactory;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.models.AuthorizationResponse;
import com.cynorix.mobile.android.basemodule.commons.models.SubmitDevice;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.basemodule.commons.util.PkceUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.cookie.CookieStoreManager;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource;
import com.cynorix.mobile.android.core.domain.oauth.model.AccessTokenResponse;
import com.cynorix.mobile.android.core.domain.oauth.model.ContinueUser;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardRequest;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardResponse;
import com.cynorix.mobile.android.core.domain.oauth.model.RememberUser;
import com.cynorix.mobile.android.core.domain.oauth.model.User;
import com.cynorix.mobile.android.login.LoginOmniture;
import com.cynorix.mobile.android.login.StringIds;
import com.cynorix.mobile.android.login.airlinecommsrequests.LoginAndGetDashBrdDataSource;
import com.cynorix.mobile.android.login.exceptions.LoginServiceCrashedUnexpectedly;
import com.cynorix.mobile.android.login.exceptions.SessionUnavailableException;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginRequest;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginResponse;
import retrofit2.HttpException;

import app.login2.LoginCredentials;

import networkerror.NetworkErrorParser;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import logging.Logger2;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import resources.ColorResources;

import responses.ResponseBodyReader;

import retrofit2.Call;
import retrofit2.Response;

import tracking.AnalyticsTracker;
import tracking.AnalyticsTracker2;

/**
 * Singleton to initiate login process.
 */
@Deprecated
public class LoginManager {

    /**
     * Tag passed to Logger2, ErrorLogger and the non-fatal analytics logs in this class.
     */
    private static final String TAG = LoginManager.class.getSimpleName();
    /**
     * Static, so the nested observers and the static helpers can read it; it stays null until
     * getInstance runs initialize, and isNotInitialized tests it.
     */
    private static Context appContext;
    private static LoginSharedPrefManager sharedPrefManager;
    /**
     * Repository that stores the built user entity; the login and refresh paths read its stored
     * result to build the session.
     */
    private static LoginUserRepository loginDatabaseStorage;
    private static UserSessionManager sessionManager;
    /**
     * Passed into every ApiClientFactory.build call. It is null until setInterceptors runs, and a
     * later change only affects clients built after it.
     */
    private Set<Interceptor> interceptors;
    /**
     * Filled in initialize from the network entry point. Read on every login, refresh and client
     * build to pick between the OAuth and legacy paths and between API variants.
     */
    ToggleManager featureToggles;
    private LoginDataSource loginDataSource;
    /**
     * Cached Observable of the refresh that is running. While the refresh-in-progress flag is set,
     * login returns this same instance, so overlapping callers share one refresh instead of
     * starting another.
     */
    private Observable<IUserSession> pendingSession;

    /**
     * Holder idiom: the instance is created the first time InstanceHolder is touched. The
     * constructor does nothing; the fields are filled later by initialize through getInstance.
     */
    private static class InstanceHolder {
        static LoginManager instance = new LoginManager();
    }

    /**
     * Called by the login observer after both success and failure. It clears the
     * refresh-in-progress flag so the next login call can start a new refresh.
     */
    static void finishLogin(LoginManager loginManager) {
        loginManager.resetLoginFlag();
    }

    /**
     * Returns null until getInstance has run, so observers and helpers that use it depend on
     * initialization having happened.
     */
    static Context getAppContext() {
        return appContext;
    }

    private LoginManager() {
    }

    /**
     * @param context             to access application resources.
     * @param loginDatabaseStorage to access database.
     * @return a single instance of the LoginManager
     */

    public static synchronized LoginManager getInstance(Context context, LoginUserRepository loginDatabaseStorage,
                                                        LoginSharedPrefManager loginSharedPrefManager,
                                                        UserSessionManager newSessionManager) {
        // Initializes only while one of the tracked statics is still null. Once they are set, the
        // arguments of later calls are ignored, including a different UserSessionManager.
        if (isNotInitialized()) {
            InstanceHolder.instance.initialize(context, loginDatabaseStorage, loginSharedPrefManager, newSessionManager);
        }

        return InstanceHolder.instance;
    }

    @VisibleForTesting
    static boolean isNotInitialized() {
        // True when any one of the three statics is null. sessionManager is not part of this test.
        return appContext == null || sharedPrefManager == null || loginDatabaseStorage == null;
    }

    private void initialize(Context context, LoginUserRepository loginDatabaseStorage,
                            LoginSharedPrefManager loginSharedPref, UserSessionManager sessionManager) {
        // Keeps the application context rather than the given one, so the static field does not
        // hold a shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
        LoginManager.loginDatabaseStorage = loginDatabaseStorage;
        sharedPrefManager = loginSharedPref;
        // The Hilt entry point supplies both toggle sources: the environment manager used as
        // featureToggles, and the toggles manager handed to the LoginDataSource.
        NetworkEntryPoint networkingEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(context, NetworkEntryPoint.class);
        featureToggles = networkingEntryPoint.getEnvironmentManager();
        loginDataSource = new LoginDataSource(networkingEntryPoint.getTogglesManager());

        LoginManager.sessionManager = sessionManager;
    }

    /**
     * Initializes the login process.
     *
     * @param credentialsDTO account credentials.
     * @param keepLoggedIn   whether to keep been logged in.
     * @return An Observable for a subscriber to execute.
     */
    @SuppressWarnings("Duplicates")
    public Observable<IUserSession> loginAndSubscribe(LoginCredentials credentialsDTO, boolean keepLoggedIn) {
        // loginWithCredentials returns a cached chain, so the internal subscription below starts
        // the network work and the caller's later subscription only replays the same result or
        // error.
        Observable<IUserSession> loginObservable = loginWithCredentials(credentialsDTO, keepLoggedIn);
        // This internal observer sends the success or failure broadcasts and clears the refresh
        // flag; isRefresh is false, so failures here are not logged as forced logouts.
        loginObservable.subscribe(createLoginObserver(false, credentialsDTO.getUserName()));
        return loginObservable;
    }

    /**
     * A crypto failure while reading the password is returned as an error Observable rather than
     * thrown, so callers always receive an Observable.
     */
    private Observable<IUserSession> loginWithCredentials(LoginCredentials credentialsDTO, boolean keepLoggedIn) {
        LoginRequest loginRequest;
        try {
            loginRequest = buildLoginRequest(credentialsDTO);
        } catch (LoginServiceCrashedUnexpectedly error) {
            return Observable.error(error);
        }
        if (featureToggles.isFeatureEnabled("oauth_login")) {
            // PKCE pair. Only the challenge goes to the authorize call; the verifier stays local
            // in this chain until swapToken sends it with the authorization code.
            String codeVerifier = PkceUtils.generateCodeVerifier();
            String codeChallenge = PkceUtils.createCodeChallenge(codeVerifier);
            // Authorize, run the status dispatch until a dashboard response arrives, store the
            // user, wrap it as a session and publish it. onLoginError runs on the io scheduler
            // because it may revoke tokens and log out; results then return to the main thread,
            // and cache() shares one run among all subscribers.
            return initiateAuthorization(codeChallenge)
                    .flatMap(billboard -> authorizeAfterLogin(loginRequest, keepLoggedIn, codeVerifier, billboard))
                    .flatMap(response -> buildSessionFromDashboard(credentialsDTO, keepLoggedIn, response))
                    .map(user -> LoginManager.this.toUserSession(user))
                    .doOnNext((Consumer<IUserSession>) session -> LoginManager.this.onLoginSessionReady(session))
                    .observeOn(Schedulers.io())
                    .doOnError(this::onLoginError)
                    .observeOn(AndroidSchedulers.mainThread())
                    .cache();
        } else {
            // Legacy path: a single LoginApi login call whose response is stored through
            // buildSessionFromLogin. The rest of the chain matches the OAuth path except for an
            // extra hop to the main thread before the session is built.
            return createAuthClient().create(LoginApi.class).login(loginRequest)
                    .flatMap(response -> buildSessionFromLogin(credentialsDTO, keepLoggedIn, response))
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(user -> LoginManager.this.toUserSession(user))
                    .doOnNext((Consumer<IUserSession>) session -> LoginManager.this.onLoginSessionReady(session))
                    .observeOn(Schedulers.io())
                    .doOnError(this::onLoginError)
                    .observeOn(AndroidSchedulers.mainThread())
                    .cache();
        }
    }

    @NonNull
    private Observer<IUserSession> createLoginObserver(final boolean isRefresh, final String loginId) {
        return new ResponseObserver<IUserSession>() {
            @Override
            public void onNext(@NonNull IUserSession session) {

                // On success, broadcasts a local "loginSuccess" intent carrying the session's
                // getSmNumber value, then clears the refresh flag.
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getAppContext());
                Intent loginSuccess = IntentFactory.packageIntent("loginSuccess", getAppContext());
                loginSuccess.putExtra("SKYMILES_NUMBER", session.getSmNumber());
                localBroadcastManager.sendBroadcast(loginSuccess);

                finishLogin(LoginManager.this);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                // finishLogin runs after handleError even when handleError returns early, so the
                // refresh flag is cleared on every error.
                handleError(error);
                finishLogin(LoginManager.this);
            }

            private void handleError(@NonNull Throwable error) {
                // Duplicate requests and credential crypto failures end here with no tracking,
                // forced-logout log or failure broadcast.
                if (error instanceof DuplicateRequestException
                        || error instanceof LoginServiceCrashedUnexpectedly) {
                    return;
                }
                Optional<NetworkError> networkError = NetworkErrorParser.resolve(error);
                // Offline and network-failure errors are likewise silent, so a lost connection
                // during refresh sends no failure broadcast.
                if (networkError.isPresent() && (networkError.get().isOfflineError()
                        || networkError.get().isNetworkFailureError())) {
                    return;
                }
                // For all other errors: track the error, log a forced logout when this was a
                // refresh, and broadcast "loginFailure" only when the parser resolved a
                // NetworkError.
                trackLoginError(networkError, loginId, getAppContext());
                notifyLoginFailed(LoginManager.this, isRefresh);
                if (networkError.isPresent()) {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getAppContext());
                    Intent loginFailure = IntentFactory.packageIntent("loginFailure", getAppContext());
                    localBroadcastManager.sendBroadcast(loginFailure);
                }
            }

            private void trackLoginError(Optional<NetworkError> networkErrorOptional,
                                         String loginId, Context context) {
                // Tracks only when a NetworkError with a non-empty error code exists. An empty
                // message text falls back to the default error message resource before tracking.
                if (networkErrorOptional.isPresent()
                        && !StringUtils2.isEmpty(networkErrorOptional.get().getErrorCode())) {
                    String errorKey = networkErrorOptional.get().getErrorCode();
                    String errorDesc = networkErrorOptional.get().getErrorMessage(context.getResources());
                    if (StringUtils2.isEmpty(errorDesc)) {
                        errorDesc = context.getString(ColorResources.defaultErrorMessage);
                    }
                    new LoginOmniture(context).trackLoginError(errorKey, errorDesc, loginId);
                }
            }
        };
    }

    /**
     * Refresh this session
     *
     * @param credentialsDTO account credentials.
     * @param keepLoggedIn   whether to keep been logged in.
     * @return An Observable for a subscriber to execute.
     */
    @SuppressWarnings("Duplicates")
    public synchronized Observable<IUserSession> login(LoginCredentials credentialsDTO, boolean keepLoggedIn,
                                                       boolean forceRefresh) {
        // A refresh runs when the session holder reports one is needed or the caller forces it;
        // otherwise the current session is returned, or an error if there is none.
        if (UserSessionHolder.getInstance().isRefreshRequired(sharedPrefManager) || forceRefresh) {
            // The method is synchronized, so checking and then setting the in-progress flag is
            // atomic among concurrent callers of this method. A second caller during a refresh
            // skips this block and gets the existing pendingSession.
            if (!UserSessionHolder.getInstance().getRefreshInProgress().get()) {
                AnalyticsTracker2.beginTrace("Login");
                AnalyticsTracker.setLoginType("Remember me");
                // The flag is set before subscribing and is cleared by finishLogin from the
                // observer, whether the refresh succeeds or fails.
                UserSessionHolder.getInstance().setRefreshInProgress(true);
                pendingSession = refreshSession(credentialsDTO, keepLoggedIn, forceRefresh);
                // Subscribing here starts the refresh; because refreshSession usually returns a
                // cached chain, the caller's subscription shares that run.
                pendingSession.subscribe(createLoginObserver(true, credentialsDTO.getUserName()));
            }
            return pendingSession;
        }
        return getCurrentSession();
    }

    /**
     * Clear this user's refresh tokens, clear db entry, etc.
     */
    public Observable<ResponseBody> revokeAuthToken() {
        // Records a non-fatal marker each time a revoke is requested, then builds the revoke call
        // with the stored refresh token. The request runs only when the returned Observable is
        // subscribed, as onLoginError does.
        AnalyticsTracker2.logNonFatal(TAG, "EAM RevokeAuthToken", new Throwable("EAM RevokeAuthToken"));
        return createAuthClient().create(AuthApi.class).revokeToken(
                sharedPrefManager.getOAuthRefreshToken(appContext),
                "refresh_token", "your-client-id");
    }

    /**
     * Must be called before the requests that need these interceptors, because each request path
     * builds its client at call time from this field.
     */
    public void setInterceptors(Set<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @VisibleForTesting
    protected Observable<LoginAndGetDashboardResponse> fetchDashboardData(LoginAndGetDashboardRequest request) {
        AnalyticsTracker2.startTrace("LoginAndGetDashBoard", AnalyticsTracker.getLoginType());
        if (!featureToggles.isFeatureEnabled("zulu_login_dashboard_data")) {
            return ApiClientFactory.build(appContext, RequestType.V3, interceptors, 31)
                    .create(AuthApi.class).loginAndGetDashboard(request)
                    .doOnComplete(() -> LoginManager.traceLoginAndGetDashboard())
                    .doOnError(e -> LoginManager.this.onLoginAndGetDashboardError(e));
        }

        return (new LoginAndGetDashBrdDataSource())
                .getLoginAndGetDashBrdViaRXSingle(request)
                .doOnComplete(() -> LoginManager.traceDashboardDataSource())
                .doOnError(e -> LoginManager.this.onDashboardDataSourceError(e));
    }

    /**
     * Status dispatch for the OAuth flow. Each step other than COMPLETED calls the URL named in
     * the response's links, and its reply is fed back here through an authorizeAfter method. For
     * example, USERNAME_PASSWORD_REQUIRED leads to the credentials check; if that reply is
     * SHOULD_REMEMBER_USER, the remember call follows, and a COMPLETED reply then swaps the code
     * for tokens.
     */
    private Observable<LoginAndGetDashboardResponse> handleAuthorizationStatus(
            AuthorizationResponse authorizationResponse, LoginRequest loginRequest,
            boolean keepLoggedIn, String codeVerifier) {
        // Runs on every pass through the dispatch, including re-entries after each step, and not
        // only after the first authorize call.
        AnalyticsTracker2.stopTrace("InitiateAuthorization");
        String status = authorizationResponse.getStatus();
        // Status checks use equals on the literal, so a null status matches none of them and ends
        // in the error below.
        if ("COMPLETED".equals(status)) {
            return swapAuthorizationCode(authorizationResponse, codeVerifier);
        }
        if ("USERNAME_PASSWORD_REQUIRED".equals(status)) {
            return checkUsernamePassword(authorizationResponse, loginRequest, keepLoggedIn, codeVerifier);
        }
        if ("IS_USER_REMEMBERED".equals(status)) {
            return submitDeviceInformationFlow(
                    authorizationResponse.getLinks().getSubmitDeviceInformation().getHref(), loginRequest,
                    keepLoggedIn, codeVerifier);
        }
        if ("SHOULD_REMEMBER_USER".equals(status)) {
            return rememberDeviceFlow(
                    authorizationResponse.getLinks().getRememberDevice().getHref(), loginRequest, keepLoggedIn,
                    codeVerifier);
        }
        if ("REMEMBERED_DEVICE_DETAILS".equals(status)) {
            // The encrypted token from this response is saved to shared preferences before the
            // continue link is followed.
            storeRememberMeToken(authorizationResponse.getEncryptedToken());
            return submitContinueFlow(
                    authorizationResponse.getLinks().getSubmitContinue().getHref(), loginRequest, keepLoggedIn,
                    codeVerifier);
        }
        // Any status not listed here, or a null one, ends the chain with this fixed-message error,
        // which then reaches onLoginError.
        return Observable.error(new Throwable("Invalid status returned"));
    }

    private Observable<LoginAndGetDashboardResponse> swapAuthorizationCode(
            AuthorizationResponse authorizationResponse, String codeVerifier) {
        // The "SwapToken" trace started here is stopped by traceSwapToken when the token request
        // completes.
        AnalyticsTracker2.startTrace("SwapToken", AnalyticsTracker.getLoginType());
        return swapToken(authorizationResponse.getAuthorizeResponse().getCode(), codeVerifier)
                .flatMap(accessTokenResponse -> swapTokenAndFetchDashboard(accessTokenResponse));
    }

    private Observable<LoginAndGetDashboardResponse> checkUsernamePassword(AuthorizationResponse loginResponse,
                                                                           LoginRequest loginRequest,
                                                                           boolean keepLoggedIn,
                                                                           String codeVerifier) {
        AnalyticsTracker2.startTrace("CheckUserNamePassword", AnalyticsTracker.getLoginType());
        String checkUsernameAndPasswordUrl =
                loginResponse.getLinks().getCheckUsernamePassword().getHref();
        // The check call carries the combined identifier from buildCheckUsernameUser and the
        // password; its reply goes back into the status dispatch.
        return checkUsernamePasswordRequest(checkUsernameAndPasswordUrl, buildCheckUsernameUser(loginRequest))
                .flatMap(response -> authorizeAfterCheck(loginRequest, keepLoggedIn, codeVerifier, response));
    }

    /**
     * Appends the last name to the username, with no separator, only when the last name is
     * non-empty and the username is not all digits. For example, "jsmith" with "Smith" gives
     * "jsmithSmith", while "12345" with "Smith" stays "12345".
     */
    User buildCheckUsernameUser(LoginRequest loginRequest) {
        StringBuilder uniqueACN = new StringBuilder();
        uniqueACN.append(loginRequest.getUserName());
        if (!StringUtils2.isEmpty(loginRequest.getLastName()) && !StringUtils.isNumeric(loginRequest.getUserName()))
            uniqueACN.append(loginRequest.getLastName());
        return new User(uniqueACN.toString(), loginRequest.getPassword());
    }

    private Observable<AuthorizationResponse> checkUsernamePasswordRequest(
            String checkUsernameAndPasswordUrl, User user) {
        // The error hook only logs and the error still flows on; the completion hook stops the
        // "CheckUserNamePassword" trace.
        return createAuthClient().create(AuthApi.class)
                .checkUsernameAndPassword(checkUsernameAndPasswordUrl, user, "checkUsernamePassword")
                .doOnError(e -> LoginManager.this.onCheckUsernamePasswordError(e))
                .doOnComplete(() -> LoginManager.traceCheckUsernamePassword());
    }

    private Observable<LoginAndGetDashboardResponse> submitDeviceInformationFlow(
            String submitDeviceInformationUrl, LoginRequest loginRequest, boolean keepLoggedIn,
            String codeVerifier) {
        AnalyticsTracker2.startTrace("SubmitDeviceInformation", AnalyticsTracker.getLoginType());
        // Only an empty fingerprint is replaced. equalsIgnoreCase(null) is false, so a null value
        // is sent unchanged.
        String fingerprint = sessionManager.getFingerprint();
        if (("").equalsIgnoreCase(fingerprint)) {
            // The new random UUID is saved to shared preferences before it is sent.
            fingerprint = UUID.randomUUID().toString();
            sharedPrefManager.setFingerprint(fingerprint);
        }
        // Sends the fingerprint together with the remember-me token read from the session manager.
        return submitDeviceInformation(submitDeviceInformationUrl,
                new SubmitDevice(fingerprint, sessionManager.getRememberMeToken()))
                .flatMap(response -> authorizeAfterDeviceSubmit(loginRequest, keepLoggedIn, codeVerifier, response));
    }

    private Observable<AuthorizationResponse> submitDeviceInformation(String submitDeviceInformationUrl,
                                                                      SubmitDevice submitDevice) {
        return createAuthClient().create(AuthApi.class)
                .submitDeviceFingerprint(submitDeviceInformationUrl, submitDevice, "submitDeviceInformation")
                .doOnError(e -> LoginManager.this.onSubmitDeviceInformationError(e))
                .doOnComplete(() -> LoginManager.traceSubmitDeviceInformation());
    }

    private Observable<LoginAndGetDashboardResponse> rememberDeviceFlow(
            String rememberDeviceUrl, LoginRequest loginRequest, boolean keepLoggedIn,
            String codeVerifier) {
        AnalyticsTracker2.startTrace("RememberDevice", AnalyticsTracker.getLoginType());
        // Sends a RememberUser built with true to the remember-device link; the reply re-enters
        // the status dispatch.
        return rememberDevice(rememberDeviceUrl, new RememberUser(true))
                .flatMap(response -> authorizeAfterRemember(loginRequest, keepLoggedIn, codeVerifier, response));
    }

    private Observable<AuthorizationResponse> rememberDevice(String rememberDeviceUrl,
                                                             RememberUser remember) {
        return createAuthClient().create(AuthApi.class)
                .rememberUser(rememberDeviceUrl, remember, "rememberDevice")
                .doOnError(e -> LoginManager.this.onRememberDeviceError(e))
                .doOnComplete(() -> LoginManager.traceRememberDevice());
    }

    private void storeRememberMeToken(String encryptedToken) {
        sharedPrefManager.setRememberMeToken(encryptedToken);
    }

    private Observable<LoginAndGetDashboardResponse> submitContinueFlow(
            String submitContinueUrl, LoginRequest loginRequest, boolean keepLoggedIn,
            String codeVerifier) {
        AnalyticsTracker2.startTrace("SubmitContinue", AnalyticsTracker.getLoginType());
        // The continue step is posted through AuthApi.rememberDevice with ContinueUser("true"); it
        // is stopped under the "SubmitContinue" trace and error key.
        return submitContinue(submitContinueUrl, new ContinueUser("true"))
                .flatMap(response -> authorizeAfterContinue(loginRequest, keepLoggedIn, codeVerifier, response));
    }

    private Observable<AuthorizationResponse> submitContinue(String submitContinueUrl,
                                                             ContinueUser continueUser) {
        return createAuthClient().create(AuthApi.class)
                .rememberDevice(submitContinueUrl, continueUser, "submitContinue")
                .doOnError(e -> LoginManager.this.onSubmitContinueError(e))
                .doOnComplete(() -> LoginManager.traceSubmitContinue());
    }

    /**
     * Like the other authorizeAfter methods, this only forwards to handleAuthorizationStatus; each
     * step's reply re-enters the same dispatch.
     */
    private ObservableSource<LoginAndGetDashboardResponse> authorizeAfterLogin(LoginRequest loginRequest, boolean keepLoggedIn, String codeVerifier,
                                                 AuthorizationResponse authorizationResponse) throws Exception {
        return handleAuthorizationStatus(authorizationResponse, loginRequest, keepLoggedIn, codeVerifier);
    }

    private ObservableSource<com.cynorix.mobile.android.login.models.entity.User> buildSessionFromLogin(LoginCredentials credentialsDTO, boolean keepLoggedIn,
                                                   LoginResponse loginResponse) throws Exception {
        // Builds the entity from the legacy LoginResponse and stores it. The repository's
        // stored-user Observable feeds toUserSession in the login chain.
        return loginDatabaseStorage
                .storeUser(buildUserFromLogin(loginResponse, credentialsDTO, keepLoggedIn));
    }

    private ObservableSource<com.cynorix.mobile.android.login.models.entity.User> buildSessionFromRefresh(LoginCredentials credentialsDTO, boolean keepLoggedIn,
                                                     LoginResponse loginResponse) throws Exception {
        // Same body as buildSessionFromLogin; the legacy refresh chain uses it.
        return loginDatabaseStorage
                .storeUser(buildUserFromLogin(loginResponse, credentialsDTO, keepLoggedIn));
    }

    private ObservableSource<LoginAndGetDashboardResponse> authorizeAfterCheck(LoginRequest loginRequest, boolean keepLoggedIn, String codeVerifier,
                                                 AuthorizationResponse response) throws Exception {
        return handleAuthorizationStatus(response, loginRequest, keepLoggedIn, codeVerifier);
    }

    private ObservableSource<LoginAndGetDashboardResponse> authorizeAfterDeviceSubmit(LoginRequest loginRequest, boolean keepLoggedIn,
                                                        String codeVerifier,
                                                        AuthorizationResponse authorizationResponse) throws Exception {
        return handleAuthorizationStatus(authorizationResponse, loginRequest, keepLoggedIn, codeVerifier);
    }

    private ObservableSource<LoginAndGetDashboardResponse> swapTokenAndFetchDashboard(AccessTokenResponse accessTokenResponse) throws Exception {
        // Tokens are persisted before the dashboard request, so they stay stored even if that
        // request fails.
        storeAccessTokens(accessTokenResponse);
        LoginAndGetDashboardRequest loginAndGetDashboardRequest =
                new LoginAndGetDashboardRequest(accessTokenResponse.getAccessToken());
        return fetchDashboardData(loginAndGetDashboardRequest);
    }

    private ObservableSource<LoginAndGetDashboardResponse> authorizeAfterContinue(LoginRequest loginRequest, boolean keepLoggedIn, String codeVerifier,
                                                    AuthorizationResponse response) throws Exception {
        return handleAuthorizationStatus(response, loginRequest, keepLoggedIn, codeVerifier);
    }

    private ObservableSource<LoginAndGetDashboardResponse> authorizeAfterRemember(LoginRequest loginRequest, boolean keepLoggedIn, String codeVerifier,
                                                    AuthorizationResponse response) throws Exception {
        return handleAuthorizationStatus(response, loginRequest, keepLoggedIn, codeVerifier);
    }

    private ObservableSource<com.cynorix.mobile.android.login.models.entity.User> buildSessionFromDashboard(LoginCredentials credentialsDTO, boolean keepLoggedIn,
                                                       LoginAndGetDashboardResponse response) throws Exception {
        // Stores the entity built from the dashboard response; the stored result becomes the
        // session in the OAuth chain.
        return loginDatabaseStorage
                .storeUser(buildUserFromDashboard(response, credentialsDTO, keepLoggedIn));
    }

    private com.cynorix.mobile.android.login.models.entity.User buildUserFromDashboard(
            LoginAndGetDashboardResponse response, LoginCredentials credentialsDTO,
            boolean keepLoggedIn) throws LoginServiceCrashedUnexpectedly {
        // The username and keep-logged-in choice come from the caller, not the response. The
        // display name is built from the format resource with the first name and then the last
        // name.
        com.cynorix.mobile.android.login.models.entity.User user =
                com.cynorix.mobile.android.login.models.entity.User.fromDashboardResponse(response);
        user.setUsername(credentialsDTO.getUserName());
        user.setKeepLoggedIn(keepLoggedIn);

        String welcomeString = getAppContext().getString(
                StringIds.fullNameFormat);
        user.setSmDisplayName(String.format(welcomeString, user.getFirstName(), user.getLastName()));

        // With a null password both password fields are left as the entity set them. Otherwise the
        // same encrypted text goes into both, and a crypto failure is logged twice and rethrown as
        // LoginServiceCrashedUnexpectedly.
        if (credentialsDTO.getPassword() != null) {
            try {
                user.setPassword(credentialsDTO.getPassword().getEncryptedText());
                user.setBiometricPassword(credentialsDTO.getPassword().getEncryptedText());
            } catch (CryptoException error) {
                Logger2.log(TAG, error, 6);
                ErrorLogger.logException(TAG, error);
                throw new LoginServiceCrashedUnexpectedly(error);
            }
        }

        return user;
    }

    @SuppressWarnings("WeakerAccess")
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    private Observable<IUserSession> getCurrentSession() {
        // Reads the session last published by onLoginSessionReady.
        final IUserSession session = UserSessionHolder.getInstance().getSession();
        if (session == null) {
            // With no session held, emits SessionUnavailableException on the main thread. A
            // present session is emitted with no scheduler change.
            return Observable.<IUserSession>error(new SessionUnavailableException())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return Observable.just(session);
    }

    private LoginRequest buildLoginRequest(LoginCredentials credentialsDTO)
            throws LoginServiceCrashedUnexpectedly {
        String password = null;
        // The plain password is read only when OAuth is off or no refresh token is stored. With
        // OAuth on and a refresh token present, the request carries a null password.
        if (!featureToggles.isFeatureEnabled("oauth_login") || !sharedPrefManager.isOAuthRefreshTokenAvailable()) {
            try {
                password = credentialsDTO.getPassword().getPlainText();
            } catch (CryptoException error) {
                Logger2.log(TAG, error, 6);
                throw new LoginServiceCrashedUnexpectedly(error);
            }
        }
        String lastName = credentialsDTO.getLastName();
        // A null last name becomes "", so buildCheckUsernameUser then appends nothing.
        return new LoginRequest(credentialsDTO.getUserName(), lastName != null ? lastName : "", password);
    }

    private ApiClient createAuthClient() {
        // SIGN_IN under OAuth, V3 otherwise; both use the same interceptors and the value 30.
        RequestType requestType =  featureToggles.isFeatureEnabled("oauth_login") ?
                RequestType.SIGN_IN : RequestType.V3;
        return ApiClientFactory
                .build(appContext, requestType, interceptors, 30);
    }

    /**
     * Builds the refresh Observable. Failures thrown inside the try are turned into an error
     * Observable that still runs onLoginError. The OAuth branch returns early and skips that
     * shared tail.
     */
    private Observable<IUserSession> refreshSession(final LoginCredentials credentialsDTO,
                                                    final boolean keepLoggedIn,
                                                    final boolean forceRefresh) {
        Observable<IUserSession> observable;
        try {
            AnalyticsTracker2.logBreadcrumb("Refresh KeepLoggedIn: " + keepLoggedIn);
            // Without keep-logged-in there is no refresh; the exception is caught below and ends
            // up in onLoginError, which may log the user out.
            if (!keepLoggedIn) {
                throw new SessionUnavailableException();
            }
            if (featureToggles.isFeatureEnabled("oauth_login")) {
                // Skips the refresh only when a refresh was already recorded and this one is
                // forced. For example, recorded true with force true returns the current session,
                // while recorded true with force false refreshes again.
                if (!UserSessionHolder.getInstance().getSessionRefreshed().get() || !forceRefresh) {
                    if (featureToggles.isFeatureEnabled("oauth_remember_me_android")) {
                        AnalyticsTracker2.logBreadcrumb("Refresh RememberMeTokenAvailable: " +
                                sharedPrefManager.isRememberMeTokenAvailable());
                        // Remember-me refresh replays the full authorization flow through
                        // loginWithCredentials with keepLoggedIn true. Its Observable is returned
                        // directly, skipping both tails of this method.
                        if (sharedPrefManager.isRememberMeTokenAvailable()) {
                            Observable<IUserSession> loginObservable =
                                    loginWithCredentials(credentialsDTO, true);
                            // Records whether this refresh was forced; the condition above reads
                            // it on the next call.
                            UserSessionHolder.getInstance().setSessionRefreshed(forceRefresh);
                            return loginObservable;
                        } else {
                            // With no remember-me token, a bare Exception is returned directly,
                            // without the onLoginError tail. The observer from login still handles
                            // it.
                            return Observable.<IUserSession>error(new Exception()).
                                    observeOn(AndroidSchedulers.mainThread());
                        }
                    } else {
                        // Runs the refresh-token grant synchronously with execute, on whatever
                        // thread called login, so an IOException here is caught by the outer
                        // catch.
                        String refreshToken = sharedPrefManager.getOAuthRefreshToken(appContext);
                        retrofit2.Response<AccessTokenResponse> refreshResponse =
                                createAuthClient().create(AuthApi.class)
                                        .refreshAccessToken("refresh_token", refreshToken)
                                        .execute();

                        // Succeeds only on a 2xx response with a body. Otherwise buildRefreshError
                        // builds an exception from the error body, and it is thrown and caught
                        // below.
                        if (refreshResponse.isSuccessful() && refreshResponse.body() != null) {
                            AccessTokenResponse accessToken = refreshResponse.body();
                            storeAccessTokens(accessToken);
                            // The dashboard is fetched through the synchronous Call variant, which
                            // ignores the "zulu_login_dashboard_data" toggle and starts or stops
                            // no trace.
                            Call<LoginAndGetDashboardResponse> dashboardCall = fetchDashboard(
                                    new LoginAndGetDashboardRequest(accessToken.getAccessToken()));
                            retrofit2.Response<LoginAndGetDashboardResponse> dashboardResponse =
                                    dashboardCall.execute();
                            if (dashboardResponse.isSuccessful() && dashboardResponse.body() != null) {
                                LoginAndGetDashboardResponse response = dashboardResponse.body();
                                // keepLoggedIn is passed as true, and the stored entity comes back
                                // synchronously from storeUserSync.
                                com.cynorix.mobile.android.login.models.entity.User cachedUser =
                                        loginDatabaseStorage.storeUserSync(
                                                buildUserFromDashboard(response, credentialsDTO, true));
                                // This path stores the user and builds the session itself, then
                                // publishes it through onLoginSessionReady.
                                IUserSession session = toUserSession(cachedUser);
                                onLoginSessionReady(session);
                                UserSessionHolder.getInstance().setSessionRefreshed(forceRefresh);
                                observable = Observable.just(session);
                            } else {
                                throw buildRefreshError(dashboardResponse);
                            }
                        } else {
                            throw buildRefreshError(refreshResponse);
                        }
                    }
                } else {
                    // Already refreshed and forced: reuse the held session, or get an error if
                    // there is none.
                    observable = getCurrentSession();
                }
                // OAuth results skip the shared error handling below and only move to the main thread.
                return observable.observeOn(AndroidSchedulers.mainThread());
            } else {
                // Legacy refresh repeats the login request; a crypto failure in buildLoginRequest
                // is caught below like any other failure.
                LoginRequest loginRequest = buildLoginRequest(credentialsDTO);
                observable = createAuthClient().create(LoginApi.class).login(loginRequest)
                        .flatMap(
                                response -> buildSessionFromRefresh(credentialsDTO, keepLoggedIn, response))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(user -> LoginManager.this.toUserSession(user))
                        .doOnNext(session -> LoginManager.this.onLoginSessionReady(session));
            }
        } catch (Throwable e) {
            // Catches every Throwable, including thrown refresh errors and IOExceptions, and
            // replaces it with an error Observable so the tail below still runs onLoginError.
            ErrorLogger.logException("Clear session on refresh exception", e);
            observable = Observable.error(e);
        }
        // Shared tail for the legacy path and for caught failures: error side effects run on io,
        // results move to the main thread, and cache() shares one run.
        return observable
                .observeOn(Schedulers.io())
                .doOnError(this::onLoginError)
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
    }

    private Call<LoginAndGetDashboardResponse> fetchDashboard(
            LoginAndGetDashboardRequest request) {
        // Same V3 client settings as the non-toggle branch of fetchDashboardData, but it returns a
        // Call to run synchronously.
        return ApiClientFactory.build(appContext, RequestType.V3,
                interceptors, 31).create(AuthApi.class).loginAndGetDashboardCall(request);
    }

    /**
     * Reads the error body into a string, which consumes it. With no error body, the exception
     * message is null.
     */
    private Exception buildRefreshError(Response response) throws IOException {
        String errorBody = null;
        if (response.errorBody() != null) {
            errorBody = response.errorBody().string();
        }
        return new Exception(errorBody);
    }

    /**
     * Stops the login trace, stores the session id as the login id, sets the last-login-time
     * refresh flag and then publishes the session to UserSessionHolder, in that order.
     */
    private void onLoginSessionReady(IUserSession session) {
        LoginManager.traceLogin();
        sharedPrefManager.setKeyLoginId(session.getId());
        sharedPrefManager.setLastLoginTimeRefresh(true);
        UserSessionHolder.getInstance().setSession(session);
    }

    private static void traceLogin() {
        // The "Login" trace, started in login for a refresh, is stopped and the login type cleared
        // only when this was not a manual or biometric login.
        if (!sharedPrefManager.isManualOrBiometricLogin()) {
            AnalyticsTracker2.stopTrace("Login");
            AnalyticsTracker.clearLoginType();
        }
    }

    private void storeAccessTokens(AccessTokenResponse accessToken) {
        // The refresh token goes to shared preferences and the access token to the session
        // manager; revokeAuthToken and the refresh path later read the refresh token back.
        sharedPrefManager.setKeyOAuthRefreshToken(accessToken.getRefreshToken(), appContext);
        sessionManager.setOAuthAccessToken(accessToken.getAccessToken());
    }

    private IUserSession toUserSession(final com.cynorix.mobile.android.login.models.entity.User user) {
        // Each getter reads the entity at call time instead of copying the values, so any later
        // change to the entity shows through the session.
        return new IUserSession() {

            @Override
            public String getBiometricPassword() {
                return user.getBiometricPassword();
            }

            @Override
            public String getFirstName() {
                return user.getFirstName();
            }

            @Override
            public long getId() {
                return user.getId();
            }

            @Override
            public Boolean getKeepLoggedIn() {
                return user.getKeepLoggedIn();
            }

            @Override
            public String getLastName() {
                return user.getLastName();
            }

            @Override
            public String getMedallionStatus() {
                return user.getMedallionStatus();
            }

            @Override
            public Boolean getMfaEmailOnHold() {
                return user.getMfaEmailOnHold();
            }

            @Override
            public String getMillionMiler() {
                return user.getMillionMiler();
            }

            @Override
            public String getMillionMilerTier() {
                return user.getMillionMilerTier();
            }

            @Override
            public String getPassword() {
                return user.getPassword();
            }

            @Override
            public String getPrimaryEmailAddress() {
                return user.getPrimaryEmailAddress();
            }

            @Override
            public String getSkyPriority() {
                return user.getSkyPriority();
            }

            @Override
            public String getSmBalance() {
                return user.getSmBalance();
            }

            @Override
            public String getSmDisplayName() {
                return user.getSmDisplayName();
            }

            @Override
            public String getSmNumber() {
                return user.getSmNumber();
            }

            @Override
            public String getUsername() {
                return user.getUsername();
            }

            @Override
            public boolean is360TierUser() {
                return user.is360TierUser();
            }
        };
    }

    private Observable<AccessTokenResponse> swapToken(String value,
                                                      String codeVerifier) {
        // Exchanges the authorization code and PKCE verifier through the retry-enabled client. On
        // completion the "SwapToken" trace is stopped, and on error onSwapTokenError supplies the
        // error to pass on.
        return createRetryAuthClient()
                .create(AuthApi.class)
                .requestAccessToken("authorization_code", value, codeVerifier, "your-client-id")
                .doOnComplete(() -> LoginManager.traceSwapToken())
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, ObservableSource<AccessTokenResponse>>) e -> LoginManager.this.onSwapTokenError(e));
    }

    private static void traceSwapToken() throws Exception {
        AnalyticsTracker2.stopTrace("SwapToken");
    }

    private ApiClient createRetryAuthClient() {
        // Same settings as createAuthClient under OAuth, except that it uses the
        // SIGN_IN_WITH_RETRY request type.
        return ApiClientFactory.build(
                appContext, RequestType.SIGN_IN_WITH_RETRY, interceptors, 30);
    }

    private ObservableSource<AccessTokenResponse> onSwapTokenError(Throwable throwable) throws Exception {
        // Logs the failure under the "COMPLETED" key. When a refresh token is stored, the error
        // becomes "refresh_session_failure", which onLoginError ignores, so the session is not
        // cleared for it.
        handleLoginError(throwable, "COMPLETED");
        if (sharedPrefManager.isOAuthRefreshTokenAvailable()) {
            return Observable.error(new Throwable("refresh_session_failure"));
        } else {
            return Observable.error(throwable);
        }
    }

    public void onLoginError(final Throwable error) {
        // The login trace is stopped first, before any of the early returns below.
        LoginManager.traceLogin();
        if (error instanceof DuplicateRequestException) {
            return;
        }
        Optional<NetworkError> networkError =
                NetworkErrorParser.resolve(error);
        // Offline and network failures return without clearing the session, so a lost connection
        // does not log the user out.
        if (networkError.isPresent() && (networkError.get().isOfflineError()
                || networkError.get().isNetworkFailureError())) {
            return;
        }

        // Matches the message set by onSwapTokenError and onRememberMeAuthorizationError, ignoring
        // case.
        if (error.getMessage() != null &&
                error.getMessage().equalsIgnoreCase("refresh_session_failure")) {
            return;
        }

        ErrorLogger.logException("Clear session on exception", error);
        // Manual or biometric logins that hold a refresh token revoke it first. Logout then runs
        // in createClearSessionObserver, so it happens after the revoke call completes or
        // fails. All other cases log out at once without revoking.
        if (sharedPrefManager.isManualOrBiometricLogin() &&
                sharedPrefManager.isOAuthRefreshTokenAvailable()) {
            // Manual or biometric logins that hold a refresh token revoke it first; the logout
            // runs in createClearSessionObserver after the revoke completes or fails. All other
            // cases log out at once without revoking.
            revokeAuthToken()
                    .observeOn(Schedulers.io())
                    .subscribe(createClearSessionObserver());
        } else {
            com.cynorix.mobile.android.login.LogoutHelper.INSTANCE.logout(appContext);
        }
    }

    private ObservableSource<AuthorizationResponse> onRememberMeAuthorizationError(Throwable throwable) throws Exception {
        // Same replacement rule as onSwapTokenError, logged under the
        // "initiateRememberMeAuthorization" key.
        handleLoginError(throwable, "initiateRememberMeAuthorization");
        if (sharedPrefManager.isOAuthRefreshTokenAvailable()) {
            return Observable.error(new Throwable("refresh_session_failure"));
        } else {
            return Observable.error(throwable);
        }
    }

    private Observable<AuthorizationResponse> initiateAuthorization(final String codeChallenge) {
        AnalyticsTracker2.startTrace("InitiateAuthorization", AnalyticsTracker.getLoginType());
        // The two scope lists are identical except that the "mfa_account_recovery" branch adds one
        // more scope at the end.
        String scope =
                featureToggles.isFeatureEnabled("mfa_account_recovery") ?
                        "openid custapi.ifesearch.read_only custapi.ifesearch.write custapi.companion.read_only " +
                        "custapi.companion.write custapi.personaldata.read_only " +
                        "custapi.secureflight.read_only custapi.digitalid.preferences.read_only " +
                        "loyaltyProgram.statusTracker.read loyaltyAcctActy.dashboard.read loyaltyAcctActy.acctacty.read " +
                        "custprofaggr.read custprofaggr.write loyaltypromotion.enroll.write " +
                        "loyaltypromotion.eligibility.read loyaltypromotion.medallionbenefits.read loyaltyProfileLite.verify.read " +
                        "LoungeVisitReport.read loyaltyAwardManagement.redeem.update loyaltyAwardManagement.preAuth.update " +
                        "loyaltyAwardManagement.redeposit.update deltaedapi.read loyaltyMainProfile.profile.update" :
                        "openid custapi.ifesearch.read_only custapi.ifesearch.write custapi.companion.read_only " +
                        "custapi.companion.write custapi.personaldata.read_only " +
                        "custapi.secureflight.read_only custapi.digitalid.preferences.read_only " +
                        "loyaltyProgram.statusTracker.read loyaltyAcctActy.dashboard.read loyaltyAcctActy.acctacty.read " +
                        "custprofaggr.read custprofaggr.write loyaltypromotion.enroll.write " +
                        "loyaltypromotion.eligibility.read loyaltypromotion.medallionbenefits.read loyaltyProfileLite.verify.read " +
                        "LoungeVisitReport.read loyaltyAwardManagement.redeem.update loyaltyAwardManagement.preAuth.update " +
                        "loyaltyAwardManagement.redeposit.update deltaedapi.read";
        // The remember-me variant calls authorizeWithChallenge and replaces its errors through
        // onRememberMeAuthorizationError. The other variant calls authorize, only logs errors, and
        // passes the original error on.
        if (featureToggles.isFeatureEnabled("oauth_remember_me_android")) {
            return createRetryAuthClient()
                    .create(AuthApi.class)
                    .authorizeWithChallenge(
                            "your-client-id",
                            "code",
                            "1234",
                            scope,
                            "pi.flow",
                            codeChallenge,
                            "S256",
                            "initiateOAuthAuthorization", "1"
                    ).onErrorResumeNext((io.reactivex.functions.Function<Throwable, ObservableSource<AuthorizationResponse>>) e -> LoginManager.this.onRememberMeAuthorizationError(e));
        } else {
            return createRetryAuthClient()
                .create(AuthApi.class)
                .authorize(
                        "your-client-id",
                        "code",
                        "1234",
                        scope,
                        "pi.flow",
                        "login",
                        codeChallenge,
                        "initiateOAuthAuthorization"
                ).doOnError(e -> LoginManager.this.onInitiateAuthorizationError(e));
        }
    }

    /**
     * Logs only; the original error keeps flowing to onLoginError.
     */
    private void onInitiateAuthorizationError(Throwable throwable) throws Exception {
        handleLoginError(throwable, "initiateAuthorization");
    }

    private void reportLoginBffFailure() {
        // Marker exception reported for failures under the "LoginAndGetDashBoard" key.
        ErrorLogger.logException(TAG, new Throwable("LoginBFF Failure"));
    }

    private void reportEamFailure() {
        // Marker exception reported for failures under every other key.
        ErrorLogger.logException(TAG, new Throwable("EAM Failure"));
    }

    /**
     * Runs once the revoke call completes or fails: log out, then clear cookies both in memory and
     * in storage.
     */
    private static Observer<ResponseBody> createClearSessionObserver() {
        // Completion and error run the same cleanup: log out, then clear the in-memory cookies and
        // remove the stored session cookies.
        return new ResponseObserver<ResponseBody>() {
            @Override
            public void onComplete() {
                com.cynorix.mobile.android.login.LogoutHelper.INSTANCE.logout(getAppContext());
                CookieStoreManager.getInstance().clearCookies();
                CookieStoreManager.getInstance().removeSessionCookies(getAppContext());
            }

            @Override
            public void onError(@NonNull Throwable error) {
                onComplete();
            }
        };
    }

    private void resetLoginFlag() {
        // Clears the flag that login checks before starting a refresh.
        UserSessionHolder.getInstance().setRefreshInProgress(false);
    }

    private void handleLoginError(Throwable throwable, String value) {
        // For HTTP errors, logs the status code and the error body text to both loggers under the
        // given key; if reading the body fails, the IOException message is logged in its place.
        // Non-HTTP errors skip that logging but still get a failure marker below.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int responseCode = httpException.code();
            retrofit2.Response httpExceptionResponse = ((HttpException) throwable).response();
            String errorResult = null;
            if (httpExceptionResponse != null) {
                ResponseBody errorBody = httpExceptionResponse.errorBody();

                if (errorBody != null) {
                    try {
                        errorResult = new ResponseBodyReader().read(errorBody);
                    } catch (IOException ioException) {
                        errorResult = ioException.getMessage();
                    }
                }
            }
            ErrorLogger.logHttpError(value, responseCode, errorResult);
            AnalyticsTracker2.logHttpError(value, responseCode, errorResult);
        }
        // Exactly one marker is reported per call: the dashboard key gives the LoginBFF marker and
        // any other key the EAM marker.
        if ("LoginAndGetDashBoard".equals(value)) {
            reportLoginBffFailure();
        } else {
            reportEamFailure();
        }
    }

    /**
     * This hook and the three that follow only log, each under its own key; the error itself still
     * flows on.
     */
    private void onCheckUsernamePasswordError(Throwable throwable) throws Exception {
        handleLoginError(throwable, "checkUsernamePassword");
    }

    private void onSubmitDeviceInformationError(Throwable throwable) throws Exception {
        handleLoginError(throwable, "submitDeviceInformation");
    }

    private void onSubmitContinueError(Throwable throwable) throws Exception {
        handleLoginError(throwable, "submitContinue");
    }

    private void onRememberDeviceError(Throwable throwable) throws Exception {
        handleLoginError(throwable, "rememberDevice");
    }

    /**
     * Entry point used by the nested observer for failures; it only logs.
     */
    static void notifyLoginFailed(LoginManager loginManager, boolean isRefresh) {
        loginManager.logForcedLogout(isRefresh);
    }

    private void logForcedLogout(boolean isRefresh) {
        // Only refresh failures count as forced logouts.
        if (isRefresh) {
            AnalyticsTracker2.logNonFatal(TAG, "Forced Logout", new Throwable("Forced Logout"));
        }
    }

    /**
     * Each of these static helpers stops the trace that the matching flow method started.
     */
    private static void traceSubmitContinue() throws Exception {
        AnalyticsTracker2.stopTrace("SubmitContinue");
    }

    private static void traceRememberDevice() throws Exception {
        AnalyticsTracker2.stopTrace("RememberDevice");
    }

    private static void traceSubmitDeviceInformation() throws Exception {
        AnalyticsTracker2.stopTrace("SubmitDeviceInformation");
    }

    private static void traceCheckUsernamePassword() throws Exception {
        AnalyticsTracker2.stopTrace("CheckUserNamePassword");
    }

    /**
     * Both dashboard helpers stop the same trace name, one for each branch of fetchDashboardData.
     */
    private static void traceDashboardDataSource() throws Exception {
        AnalyticsTracker2.stopTrace("LoginAndGetDashBoard");
    }

    private static void traceLoginAndGetDashboard() throws Exception {
        AnalyticsTracker2.stopTrace("LoginAndGetDashBoard");
    }

    /**
     * Both dashboard error hooks use the "LoginAndGetDashBoard" key, so they report the LoginBFF
     * marker.
     */
    private void onLoginAndGetDashboardError(Throwable throwable) throws Exception {
        handleLoginError(throwable, "LoginAndGetDashBoard");
    }

    private void onDashboardDataSourceError(Throwable throwable) throws Exception {
        handleLoginError(throwable, "LoginAndGetDashBoard");
    }
    private com.cynorix.mobile.android.login.models.entity.User buildUserFromLogin(@NonNull LoginResponse loginResponse,
                                                                                 LoginCredentials credentialsDTO, boolean keepLoggedIn)
            throws LoginServiceCrashedUnexpectedly {
        com.cynorix.mobile.android.login.models.entity.User user =
                com.cynorix.mobile.android.login.models.entity.User.fromLoginResponse(loginResponse);
        // Applies setDefaultValue("") to the entity before its names are read for the display
        // name.
        user.setDefaultValue("");
        String hello = getAppContext().getString(
                StringIds.fullNameFormat);
        user.setSmDisplayName(String.format(hello, user.getFirstName(), user.getLastName()));
        return applyLoginCredentials(user, credentialsDTO, keepLoggedIn);
    }

    /**
     * Unlike buildUserFromDashboard, this reads getPassword() without a null check, so legacy
     * credentials must carry a password. A crypto failure is logged and rethrown as
     * LoginServiceCrashedUnexpectedly.
     */
    private com.cynorix.mobile.android.login.models.entity.User applyLoginCredentials(
            com.cynorix.mobile.android.login.models.entity.User user, LoginCredentials credentialsDTO,
            boolean keepLoggedIn) throws LoginServiceCrashedUnexpectedly {
        user.setKeepLoggedIn(keepLoggedIn);
        user.setUsername(credentialsDTO.getUserName());
        try {
            user.setPassword(credentialsDTO.getPassword().getEncryptedText());
            user.setBiometricPassword(credentialsDTO.getPassword().getEncryptedText());
        } catch (CryptoException error) {
            Logger2.log(TAG, error, 6);
            ErrorLogger.logException(TAG, error);
            throw new LoginServiceCrashedUnexpectedly(error);
        }
        return user;
    }
}
