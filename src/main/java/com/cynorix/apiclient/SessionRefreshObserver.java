/*
 * Observes a session refresh and converts its outcome into StringResponseCallback calls. Any
 * emitted session, including null, becomes onSuccess(""). On error it first dismisses the progress
 * UI and, when a live activity exists, offers the throwable to SessionErrorHandler. Only an
 * unhandled error goes to reportError. There, offline and network failures go to handleFailure.
 * Other parsed errors are logged and reach onFailure only for an Application context. Unparsed
 * errors are only logged.
 */
package com.cynorix.apiclient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import navigation.AppNavigator;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.services.bean.ErrorResponse;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import networkerror.NetworkErrorParser;
import resources.R;
import sessionerror.SessionErrorHandler;

public class SessionRefreshObserver extends ResponseObserver<IUserSession> {

    /**
     * Never null after construction, so the other methods call it without checks.
     */
    private StringResponseCallback callback;
    private final Context context;
    private final Resources resources;

    public SessionRefreshObserver(Context context, StringResponseCallback callback) {
        this.context = context;
        resources = context.getResources();
        if (callback != null) {
            this.callback = callback;
        } else {
            // A null callback is replaced by a no-op one, making success and failure calls
            // harmless.
            useNoOpCallback();
        }
    }

    private void useNoOpCallback() {
        callback = new StringResponseCallback() {
            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {

            }
        };
    }

    /**
     * An Activity context is resolved through FragmentComponentManager.findActivity; otherwise the
     * application's current activity is used. A finishing activity counts as absent, so no UI
     * error handling targets it.
     */
    private Optional<Activity> getActiveActivity() {
        Optional<Activity> activity;
        if (context instanceof Activity) {
            activity = Optional.of((Activity) FragmentComponentManager.findActivity(context));
        } else {
            activity = DeltaApplication.getInstance().getCurrentActivity();
        }

        return activity.isPresent() && activity.get().isFinishing() ? Optional.<Activity>absent() : activity;
    }

    private void reportError(Throwable throwable) {
        Optional<NetworkError> networkErrorOptional = NetworkErrorParser.resolve(throwable);

        if (networkErrorOptional.isPresent()) {
            NetworkError networkError = networkErrorOptional.get();

            ErrorResponse errorResponse = ErrorResponse.createErrorResponse(networkError, resources);
            // Offline and network-failure errors go through handleFailure, which may use the
            // custom network-failure hook.
            if (networkError.isOfflineError() || networkError.isNetworkFailureError()) {
                handleFailure(errorResponse);
            } else {
                // Logging happens only while a non-finishing activity exists.
                if (getActiveActivity().isPresent()) {
                    ErrorLogger.logError("SpiceRequest", new Throwable(resources.getString(R.string.network_connection_error)));
                }

                // Only an Application context forwards these errors; for an Activity or other
                // context the callback gets no call on this path.
                if (context instanceof Application) {
                    this.callback.onFailure(errorResponse);
                }
            }
        } else if (getActiveActivity().isPresent()) {
            ErrorLogger.logError("SpiceRequest", new Throwable(resources.getString(R.string.network_connection_error)));
        }
    }

    /**
     * For an Activity context, a callback with the custom network-failure hook enabled gets
     * onNetworkFailure. Otherwise the error is logged and passed to onFailure. Any other context
     * always gets onNetworkFailure.
     */
    private void handleFailure(ErrorResponse errorResponse) {
        if (context instanceof Activity) {
            if (callback.isCustomNetworkFailureCallbackEnabled()) {
                callback.onNetworkFailure(errorResponse);
            } else {
                ErrorLogger.logError("SpiceRequest", new Throwable(errorResponse.getErrorMessage()));
                // Null message and code are replaced with empty strings before onFailure, so the
                // callback never sees null for them.
                if (errorResponse.getErrorMessage() == null) {
                    errorResponse.setErrorMessage("");
                }
                if (errorResponse.getErrorCode() == null) {
                    errorResponse.setErrorCode("");
                }
                this.callback.onFailure(errorResponse);
            }
        } else {
            callback.onNetworkFailure(errorResponse);
        }
    }

    @Override
    public void onNext(IUserSession t) {
        // The session value is ignored; success carries an empty string as its model.
        callback.onSuccess("");
    }

    @Override
    public void onError(Throwable throwable) {
        // Progress UI is dismissed before any error handling, whether or not the error is later
        // reported.
        CustomProgress.dismiss();
        // With no live activity, showAuthAlerts is true. Otherwise it is the negation of handle(),
        // so an error SessionErrorHandler handles is not reported again.
        boolean showAuthAlerts = getActiveActivity().isPresent() ?
                !new SessionErrorHandler(getActiveActivity().get(),
                        new AppNavigator(),
                        DeltaApplication.environmentsManager).handle(throwable) : true;
        if (showAuthAlerts) {
            reportError(throwable);
        }
    }

}
