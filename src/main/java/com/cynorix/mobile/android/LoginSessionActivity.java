/*
 * Base activity that refreshes the login session behind a progress dialog, or shows a no-internet
 * alert when offline. refreshLoginSession wraps a callback in a SessionRefreshObserver. If a
 * session exists, that observer is subscribed to the cookie interceptor's refresh observable;
 * otherwise it is fed a null session at once. Either way the callback dismisses the progress
 * dialog on success and on failure. Subclasses must assign sessionManager and
 * sessionCookieInterceptor before refreshing, as both are dereferenced without checks.
 */
package com.cynorix.mobile.android;

import android.app.AlertDialog;
import android.os.Bundle;

import com.cynorix.apiclient.SessionRefreshObserver;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;
import com.cynorix.mobile.android.login.LoginListener;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.analytics.AnalyticsFacade;

import io.reactivex.Observer;

import resources.StringResources;

public abstract class LoginSessionActivity extends LoginSessionBaseActivity
{
    protected UserSessionManager sessionManager;
    SessionCookieInterceptor sessionCookieInterceptor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    public void refreshLoginSession()
    {
        refreshLoginSession(null); // no listener
    }

    public void refreshLoginSession(LoginListener listener)
    {
        if (isConnectedToInternet())
        {
            // Checked so that a second refresh while one is in flight doesn't open another dialog;
            // the single dismiss in the callback closes it.
            if (!CustomProgress.isShowing())
            {
                CustomProgress.show(this, getString(R.string.please_wait), false);
            }
            Observer<IUserSession> sessionRequestObserver = new SessionRefreshObserver(this,getSessionRequestListener(listener));

            if (sessionManager.isUserSessionAvailable())
            {
                sessionCookieInterceptor.refreshSessionIfRequiredObservable().subscribe(sessionRequestObserver);
            }
            else
            {
                // With no session to refresh, the observer is driven directly with a null session
                // rather than through the interceptor.
                sessionRequestObserver.onNext(null);
            }
        }
        else
        {
            showNoInternetError();
        }
    }

    private StringResponseCallback getSessionRequestListener(LoginListener listener)
    {
        return new StringResponseCallback() {
            @Override
            public void onSuccess(String content) {
                CustomProgress.dismiss();
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                CustomProgress.dismiss();
            }
        };
    }

    /**
     * Returns a new manager on each call, so an update and its commit must go through one
     * instance.
     */
    protected SharedPreferenceManager sharedPrefsUtil()
    {
        return new SharedPreferenceManager(getApplicationContext());
    }

    protected void setItinerariesToBeRefreshed()
    {
        // The update and commit2 share this one local manager; calling sharedPrefsUtil() again for
        // the commit would act on a different instance.
        SharedPreferenceManager sharedPrefUtil = sharedPrefsUtil();

        sharedPrefUtil.updateRefreshStamp(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
        sharedPrefUtil.commit2();
    }

    private void showNoInternetError()
    {
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(getApplication());
        // The error is logged to analytics under the login screen before the alert is shown.
        analyticsFacade.trackErrorMessageRes("login", StringResources.cv_error_no_internet);
        AlertDialog.Builder internetBuilder = new TitleCaseAlertDialog.Builder(this);
        // A null listener on OK means the button only dismisses the dialog.
        internetBuilder.setMessage(StringResources.cv_error_no_internet).setPositiveButton(R.string.ok, null);
        internetBuilder.show();
    }
}
