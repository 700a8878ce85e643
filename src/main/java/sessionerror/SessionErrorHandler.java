package sessionerror;

import android.app.Activity;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import navigation.AppNavigator;

/**
 * Handles a failed session refresh that means the signed-in session is gone (the server answered
 * 401 Unauthorized): the user is sent to sign in again. Other failures are left to the caller.
 */
public class SessionErrorHandler {

    private static final int UNAUTHORIZED = 401;

    private final Activity activity;
    private final AppNavigator navigator;
    private final ToggleManager environmentsManager;

    public SessionErrorHandler(Activity activity, AppNavigator navigator, ToggleManager environmentsManager) {
        this.activity = activity;
        this.navigator = navigator;
        this.environmentsManager = environmentsManager;
    }

    /** True when the failure was a lost session and the user was sent to sign in. */
    public boolean handle(Throwable throwable) {
        int code = throwable instanceof HttpException ? ((HttpException) throwable).code()
                : throwable instanceof retrofit2.HttpException ? ((retrofit2.HttpException) throwable).code() : 0;
        if (code == UNAUTHORIZED) {
            navigator.navigateToLogin(activity);
            return true;
        }
        return false;
    }
}
