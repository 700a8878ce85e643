/*
 * Handles an expired login session in two steps. First it resets the stored last-login refresh
 * time in shared preferences, then it notifies the callback. The context and callback given at
 * construction are used on every call.
 */
package com.cynorix.mobile.android.login.network;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.storage.SharedPref;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;

public class LoginSessionExpiredHandler {

    private Context context;
    private LoginSessionExpiredHandlerCallback callback;

    public LoginSessionExpiredHandler(Context context, LoginSessionExpiredHandlerCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void handleInvalidSession() {
        LoginSharedPrefManager loginSharedPrefManager = new LoginSharedPrefManager(SharedPref.getSharedPreference(context));
        // The reset runs before the callback, so the callback already sees the cleared refresh
        // time.
        loginSharedPrefManager.resetLastLoginTimeRefresh();
        callback.loginSessionExpiredHandled();
    }

    public interface LoginSessionExpiredHandlerCallback {
        void loginSessionExpiredHandled();
    }
}
