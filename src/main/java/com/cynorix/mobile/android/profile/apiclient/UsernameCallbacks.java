package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.profile.UsernameActivity;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.analytics.AnalyticsFacade;

/**
 * Results of UsernameActivity's legacy username requests (add, update, delete). A saved username
 * is stored in the session and the profile tab shown; a deleted one drops the cached profile and
 * restarts the app signed out. A failure closes the progress dialog and shows the error.
 */
public final class UsernameCallbacks {

    private UsernameCallbacks() {
    }

    public static ApiCallback<String> updateUsernameCallback(UsernameActivity activity) {
        return saveCallback(activity);
    }

    public static ApiCallback<String> addUsernameCallback(UsernameActivity activity) {
        return saveCallback(activity);
    }

    public static ApiCallback<String> deleteUsernameCallback(UsernameActivity activity) {
        return new UsernameCallback(activity) {
            @Override
            public void onSuccess(String response) {
                activity.removeUserProfileCache();
                activity.trackDeleteUsernameSuccess();
                activity.removeLoaderAndNavigateToHome();
            }
        };
    }

    private static ApiCallback<String> saveCallback(UsernameActivity activity) {
        return new UsernameCallback(activity) {
            @Override
            public void onSuccess(String response) {
                activity.updateUsernameInDB();
                new AnalyticsFacade(activity).trackProfileSaveUsername();
                CustomProgress.dismiss();
                DeltaAndroidUIUtils.navigateToMyDeltaTab(activity, MyDeltaTabs.PROFILE_TAB);
            }
        };
    }

    private abstract static class UsernameCallback extends ApiCallback<String> {

        private final UsernameActivity activity;

        UsernameCallback(UsernameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(ErrorResponse errorResponse) {
            CustomProgress.dismiss();
            DeltaAndroidUIUtils.showErrorDialog(activity, errorResponse);
            new AnalyticsFacade(activity).trackProfileUsernameError(errorResponse.getErrorMessage());
        }

        @Override
        public String responseToModel(String response) {
            // The body is not needed; success carries no model.
            return "";
        }
    }
}
