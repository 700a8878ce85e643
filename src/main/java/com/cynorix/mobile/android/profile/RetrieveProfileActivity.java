/*
 * Base activity that fetches the session's profile and keeps the parsed result in
 * retrieveProfileResponse. retrieveProfile records whether a barcode is wanted, then
 * makeProfileRequest runs a ProfileRequest built from that flag and sessionManager. On success the
 * JSON is parsed into the field and the progress dialog is dismissed; on failure the dialog is
 * dismissed and a non-cancelable error dialog is shown whose button finishes the activity.
 * Subclasses can override the protected hooks to change progress or error handling.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.profile.apiclient.ProfileRequest;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

import resources.StringIds;

/**
 * This is the base Activity class for making profile request and parsing the profile response data from backend server.
 */
public abstract class RetrieveProfileActivity extends RetrieveProfileActivityBase {
    public static final int PROFILE_REFRESH_REQUEST_CODE = 1234;
    public static final int PROFILE_REFRESH_RESULT_CODE = 12345;

    private boolean isBarcodeRequired;
    protected UserSessionManager sessionManager;

    protected void dismissProgressDialog() {
        CustomProgress.dismiss();
    }

    /**
     * A null message falls back to defaultMessage; an empty string is returned unchanged.
     */
    protected String getErrorMessageFromResponse(ErrorResponse errorResponse, String defaultMessage) {
        final String message = errorResponse.getErrorMessage();
        return message != null ? message : defaultMessage;
    }

    public void makeProfileRequest() {
        executeRequest(new ProfileRequest(isBarcodeRequired, true, sessionManager), new StringResponseCallback() {
            @Override
            public void onFailure(ErrorResponse error) {
                onRetrieveProfileFailure(error);
            }

            @Override
            public void onSuccess(String response) {
                // The parsed result is cast, so parseProfileResponse must return a
                // RetrieveProfileResponse here; no subclass hook runs after the field is stored.
                retrieveProfileResponse = (RetrieveProfileResponse)JSONResponseFactory.parseProfileResponse(response);
                dismissProgressDialog();
            }
        });
    }

    protected RetrieveProfileResponse retrieveProfileResponse;

    protected void onRetrieveProfileFailure(ErrorResponse errorResponse) {
        dismissProgressDialog();
        showErrorDialog(errorResponse);
    }

    /**
     * Retrieve profile from backend.
     */
    public void retrieveProfile(boolean withBarcode) {
        // The flag must be set first, because makeProfileRequest reads it when building the
        // request.
        this.isBarcodeRequired = withBarcode;
        makeProfileRequest();
    }

    protected void showErrorDialog(ErrorResponse errorResponse) {
        String message = getErrorMessageFromResponse(errorResponse, getString(ResourceIds3.genericErrorMessage));

        // Cancel is disabled, so the only way out is the button, which finishes the activity.
        new TitleCaseAlertDialog.Builder(this)
                .setTitle(errorResponse.getErrorTitle())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ResourceIds3.errorDialogButton,
                        (dialog, id) -> finish()).show();
    }

    protected void showProgressDialog() {
        CustomProgress.show(this, getString(StringIds.loadingMessage), false);
    }
}
