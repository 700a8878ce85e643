/*
 * Base callback for cart web-service calls that parses the raw JSON string into a
 * ManageCartResponse and passes it to the subclass's onResponse. Both success and failure dismiss
 * CustomProgress first. Failure shows the error against the held Activity and never reaches
 * onResponse.
 */
package com.cynorix.mobile.android.extras;

import android.app.Activity;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.managecart.ManageCartResponse;

public abstract class ManageCartRequestListener extends StringResponseCallback {

    /**
     * Used only to show error responses in onFailure.
     */
    private Activity activity;

    public ManageCartRequestListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called when the web service call completes.
     *
     * @param manageCartResponse ManageCartResponse populated from JSON
     */
    protected abstract void onResponse(ManageCartResponse manageCartResponse);

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        CustomProgress.dismiss();
        DeltaAndroidUIUtils.showErrorResponse(activity, errorResponse);
    }

    @Override
    public void onSuccess(String jsonString) {
        ManageCartResponse baseResponse;
        // A null body still reaches onResponse, as an empty response marked with the default error
        // rather than as null.
        if (jsonString != null) {
            baseResponse = JSONResponseFactory.parseManageCartResponse(jsonString);
        } else {
            baseResponse = new ManageCartResponse();
            baseResponse.setDefaultError();
        }
        CustomProgress.dismiss();
        onResponse(baseResponse);
    }
}
