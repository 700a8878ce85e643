/*
 * Runs HTTP requests for the script bridge: while online, each makeRequest packs its arguments
 * into request parameters and hands them to a new CalatravaAPIClient together with the JsExecutor
 * used to answer the script. Offline, it shows a non-cancelable error dialog for requests that are
 * not auto-retried or whose cache key flag is "true"; other offline requests get no response.
 * updateContext swaps the context used by later requests and dialogs. invokeFailureCallback
 * reports a failure to the script through the JsExecutor.
 */
package com.cynorix.bridge;

import android.app.Activity;
import android.content.Context;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.uikit.dialog.BaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.util.CustomProgressActions;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.manager.CalatravaHeaderManager;
import com.cynorix.mobile.services.manager.CalatravaJsonManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.banners.ConnectivityState;

import resources.StringIds;

@Deprecated
public class AjaxRequestManager {

    private final JsExecutor jsExecutor;

    AjaxRequestManager(JsExecutor jsExecutor, Context context) {
        this.jsExecutor = jsExecutor;
        this.context = context;
    }

    private Context context;

    private void invokeFailureCallback(
            final String requestId,
            final int errorCode,
            final String errorMessage) {

        final String callback = "tw.bridge.requests.failureResponse('{0}', {1}, '{2}');";
        // Placeholders are replaced as plain text. Example: id "r1", code -1 and message "" give
        // tw.bridge.requests.failureResponse('r1', -1, '');.
        final String formattedCallback = callback
                .replace("{0}", requestId)
                .replace("{1}", Integer.toString(errorCode))
                .replace("{2}", errorMessage);
        jsExecutor.execute(formattedCallback);
    }

    public void makeRequest(
            final String requestId,
            final String url,
            final String method,
            final String body,
            final String customHeaders,
            final String b64value,
            final String autoRetry,
            final String successCallback,
            final String requestCacheKey,
            final String failureCallback,
            final String isBackground
    ) {
        // Only a case-insensitive "true" sets a flag; null or any other value counts as false.
        final boolean autoRetryFlag = "true".equalsIgnoreCase(autoRetry);
        final boolean requestCacheKeyFlag = "true".equalsIgnoreCase(requestCacheKey);


        // When online, the request is handed to CalatravaAPIClient.
        if (!ConnectivityState.getInstance().isOffline())
        {
            CalatravaRequestParameters.Request request = new CalatravaRequestParameters.Request(requestId, url, method, body, customHeaders);

            CalatravaRequestParameters params = new CalatravaRequestParameters(request, successCallback, failureCallback, autoRetry,
                    isBackground, DeltaAndroidUIUtils.getClientInfo(this.context));

            CalatravaAPIClient client = new CalatravaAPIClient(
                    new SpiceRequestExecutor(this.context),
                    CalatravaHeaderManager.create(this.context),
                    CalatravaJsonManager.create(this.context),
                    this.context,
                    params,
                    this.jsExecutor,
                    new CustomProgressActions(this.context));

            client.execute();
        }
        else if (!autoRetryFlag || requestCacheKeyFlag)
        {
            ((Activity) FragmentComponentManager.findActivity(context)).runOnUiThread(() -> {
                TitleCaseAlertDialog.Builder alertDialogBuilder = new TitleCaseAlertDialog.Builder(
                        (Activity) FragmentComponentManager.findActivity(context));
                alertDialogBuilder.setMessage(StringIds.requestErrorMessage)
                        .setPositiveButton(
                                StringResources.dialogPositiveButton, (dialogInterface, i) -> {
                                    // The failure callback is sent, with code -1 and an empty
                                    // message, only when b64value is "true".
                                    if ("true".equalsIgnoreCase(b64value)) {
                                        invokeFailureCallback(requestId, -1, "");
                                    }
                                });
                BaseAlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                // The dialog is not shown once the activity is finishing.
                if (!((Activity) FragmentComponentManager.findActivity(context)).isFinishing()) {
                    alertDialog.show();
                }
            });
        }
    }

    public void updateContext(Context context)  {
        this.context = context;
    }
}
