/*
 * Runs one bridged HTTP request described by CalatravaRequestParameters and reports the outcome to
 * JavaScript, through JsExecutor, by calling tw.bridge.requests.successfulResponse or
 * failureResponse with the request id. execute shows the loader, then picks one of three
 * transports: v3 shim requests go through the JSON manager, requests whose Content-Type subtype
 * ends in json go through SpiceRequestExecutor with a string callback, and all others go through
 * the raw request manager. The two reactive paths share the observer from handleCalatravaResponse.
 * Every response or error path that reaches the client ends in dismissLoader.
 */
package com.cynorix.bridge;

import android.content.Context;

import com.cynorix.apiclient.CalatravaAclRequest;
import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.util.CustomProgressActions;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.manager.CalatravaHeaderManager;
import com.cynorix.mobile.services.manager.CalatravaJsonManager;

import networkerror.NetworkErrorParser;

import io.reactivex.Observer;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import entrypoint.EntryPointAccessor;

import logging.Logger2;

/**
 * All the requests which belongs to Calatrava will use CalatravaApiClient.
 *
 */
public class CalatravaAPIClient {

    private static final String TAG = CalatravaAPIClient.class.getSimpleName();
    /**
     * Added as true to the JSON response body under the award-booking, no-session, trip-select
     * condition in execute.
     */
    private static final String FARE_VERIFICATION_KEY = "shouldCallLoginFareVerification";
    private static final String POST = "POST";
    /**
     * Substring searched for in the request URL to find trip-select calls.
     */
    private static final String TRIP_BFF = "tripSelectBFF";
    private final SpiceRequestExecutor spiceApiClient;
    private final Context context;
    private final CalatravaRequestParameters parameters;
    private final JsExecutor jsExecutor;
    private final CustomProgressActions customProgressActions;
    private final CalatravaHeaderManager calatravaXmlRequestManager;
    private final CalatravaJsonManager calatravaV3RequestManager;

    CalatravaAPIClient(SpiceRequestExecutor spiceApiClient,
                       CalatravaHeaderManager calatravaXmlRequestManager,
                       CalatravaJsonManager calatravaV3RequestManager,
                       Context context,
                       CalatravaRequestParameters parameters,
                       JsExecutor jsExecutor, CustomProgressActions customProgressActions) {
        this.spiceApiClient = spiceApiClient;
        this.context = context;
        this.parameters = parameters;
        this.jsExecutor = jsExecutor;
        this.customProgressActions = customProgressActions;
        this.calatravaXmlRequestManager = calatravaXmlRequestManager;
        this.calatravaV3RequestManager = calatravaV3RequestManager;
    }

    /**
     * Background calls never hide the loader, which matches showLoader never showing it for them.
     * A foreground call hides it only when its dismiss flag parses as true; with "false" the
     * loader stays up after the response.
     */
    private void dismissLoader() {
        if ((!parameters.isBackgroundCall()) && parameters.shouldDismissLoadingScreenAfterNetworkLoad()) {
            customProgressActions.hideLoader();
        }
    }

    /**
     * A new observer is built for each subscription. onNext hands the body to the success path and
     * onError hands the throwable to the failure path.
     */
    private Observer<ResponseBody> handleCalatravaResponse() {
        return new ResponseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable throwable) {
                onUnsuccessfulCalatravaResponse(throwable);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                onSuccessfulCalatravaResponse(responseBody);
            }
        };
    }

    /**
     * Builds the JavaScript statement by plain text replacement. Only the body is escaped with
     * escapeEcmaScript, so quotes and backslashes in it cannot end the single-quoted string. The
     * status goes in unquoted. For example, id r1, status 500 and body it's give
     * tw.bridge.requests.failureResponse('r1', 500, 'it\'s');
     */
    private void invokeFailureCallback(String requestId, String httpStatusCodeString, String responseBody) {
        String failureJavascriptCallback = "tw.bridge.requests.failureResponse(\'{0}\', {1}, \'{2}\');"
                .replace("{0}", requestId)
                .replace("{1}", httpStatusCodeString)
                .replace("{2}", StringEscapeUtils.escapeEcmaScript(responseBody));
        jsExecutor.execute(failureJavascriptCallback);
    }

    /**
     * Same scheme as the failure callback: the id is inserted raw and only the escaped body goes
     * inside the quotes.
     */
    private void invokeSuccessCallback(String requestId, String responseBody) {
        String successJavascriptCallback = "tw.bridge.requests.successfulResponse(\'{0}\', \'{1}\');"
                .replace("{0}", requestId)
                .replace("{1}", StringEscapeUtils.escapeEcmaScript(responseBody));
        jsExecutor.execute(successJavascriptCallback);
    }

    /**
     * response.string() reads the whole body. If reading throws, a failure callback is sent only
     * when NetworkErrorParser recognises the exception; otherwise JavaScript gets no callback. The
     * finally block dismisses the loader in both cases.
     */
    private void onSuccessfulCalatravaResponse(ResponseBody response) {
        try {
            invokeSuccessCallback(this.parameters.getRequestId(), response.string());
        } catch (IOException e) {
            ErrorLogger.logException(TAG, e);
            Optional<NetworkError> networkError = NetworkErrorParser.resolve(e);
            if (networkError.isPresent()) {
                ErrorResponse errorResponse = ErrorResponse.createErrorResponse(networkError.get(), context.getResources());
                invokeFailureCallback(this.parameters.getRequestId(), errorResponse.getHttpStatusCodeString(), errorResponse.getResponseBody());
            }
        } finally {
            dismissLoader();
        }
    }

    /**
     * An error that NetworkErrorParser cannot map leaves JavaScript without a callback, but the
     * loader is still dismissed.
     */
    private void onUnsuccessfulCalatravaResponse(Throwable throwable) {
        Optional<NetworkError> networkError = NetworkErrorParser.resolve(throwable);
        if (networkError.isPresent()) {
            ErrorResponse errorResponse = ErrorResponse.createErrorResponse(networkError.get(), context.getResources());
            invokeFailureCallback(this.parameters.getRequestId(), errorResponse.getHttpStatusCodeString(), errorResponse.getResponseBody());
        }
        dismissLoader();
    }

    /**
     * The view model is built even for background calls. Its message is the loaderOptions title,
     * or a default string.
     */
    private void showLoader() {
        CalatravaRequestViewModel requestViewModel = new CalatravaRequestViewModel(parameters.getLoaderOptions(), context);

        if (!parameters.isBackgroundCall()) {
            customProgressActions.showLoader(requestViewModel.loaderMessage());
        }
    }

    /**
     * The loader is shown before dispatch so that it is up before any response can arrive.
     * DomainEntryPoints is fetched here and used only by the JSON success callback.
     */
    public void execute() {
        showLoader();
        DomainEntryPoints domainEntryPoints = EntryPointAccessor.get(context, DomainEntryPoints.class);

        // The shim check comes first, so a v3 request with a JSON Content-Type still goes to the
        // JSON manager, not to SpiceRequestExecutor.
        if (parameters.isShimRequest()) {
            if (POST.equalsIgnoreCase(parameters.getMethod().toString())) {
                calatravaV3RequestManager.sendJsonRequest(parameters).subscribe(handleCalatravaResponse());
            } else {
                calatravaV3RequestManager.sendRequest(parameters).subscribe(handleCalatravaResponse());
            }
        } else if (parameters.isJSONRequest()) {
            ErrorResponseResolver errorResponseResolver = new CalatravaErrorHandlerFactory(parameters).create();
            spiceApiClient.executeRequest(new CalatravaAclRequest(parameters), new StringResponseCallback(errorResponseResolver) {
                @Override
                public void onFailure(ErrorResponse errorResponse) {
                    invokeFailureCallback(parameters.getRequestId(), errorResponse.getHttpStatusCodeString(), errorResponse.getResponseBody());
                    dismissLoader();
                }

                @Override
                public void onSuccess(String results) {
                    String response = results;
                    // With no user session, an award booking and a tripSelectBFF URL, the flag is
                    // added to the body. For example, {"a":1} becomes
                    // {"a":1,"shouldCallLoginFareVerification":true}. A body that is not a JSON
                    // object is logged and sent unchanged.
                    if (!domainEntryPoints.userSessionManager().isUserSessionAvailable() &&
                            DeltaApplication.getInstance().isAwardBooking() &&
                            parameters.getRequestUrl().contains(TRIP_BFF)) {
                        try {
                            JSONObject modifiedResponse = new JSONObject(results);
                            modifiedResponse.put(FARE_VERIFICATION_KEY, true);
                            response = modifiedResponse.toString();
                        } catch (JSONException ex) {
                            Logger2.logError(TAG, ex);
                        }
                    }
                    invokeSuccessCallback(parameters.getRequestId(), response);
                    dismissLoader();
                }
            });
        } else {
            // Requests with no Content-Type header count as XML and land here.
            calatravaXmlRequestManager.sendRawRequest(parameters).subscribe(handleCalatravaResponse());
        }
    }
}
