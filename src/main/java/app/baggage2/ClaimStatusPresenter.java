/*
 * Loads the status of one claim, fixed by the claim id and last name given at construction, and
 * shows it in a dialog. showAndLoadClaimStatus shows a loader and then sends the request. On
 * success or failure the callback hides the loader. It then either fills the dialog body and
 * stores the response in the view model, or shows a cancelable error dialog wired to the given
 * dismiss action. Network failures get a separate no-connection message.
 */
package app.baggage2;

import android.content.Context;

import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.baggage.BaggageTracker;
import com.cynorix.mobile.android.baggage.apiclient.ClaimStatusRequest;
import com.cynorix.mobile.android.baggage.apiclient.ClaimStatusResponse;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.baggageview.ClaimStatusView;
import app.gson.GsonProvider;
import app.strings.StringIds;

/**
 * The business logic that loads, populates and tracks the claim status dialog
 */
public class ClaimStatusPresenter {

    private Context context;
    private ClaimStatusView dialogHelper;
    private RequestExecutor apiClient;
    /**
     * Receives the parsed response when a claim status is shown.
     */
    private app.baggage3.ClaimStatusViewModel bagContext;

    private String claimId;
    private String lastName;

    private BaggageTracker loaderHelper;


    public ClaimStatusPresenter(RequestExecutor apiClient, Context context, ClaimStatusView dialogHelper,
                                app.baggage3.ClaimStatusViewModel bagContext, String claimId, String lastName,
                                BaggageTracker loaderHelper) {
        this.context = context;
        this.dialogHelper = dialogHelper;
        this.apiClient = apiClient;
        this.bagContext = bagContext;
        this.claimId = claimId;
        this.lastName = lastName;
        this.loaderHelper = loaderHelper;
    }

    /**
     * A fresh request is built on each load from the constructor values, so every load asks for
     * the same claim.
     */
    private ClaimStatusRequest buildRequest() {
        return new ClaimStatusRequest(claimId, lastName);
    }

    /**
     * Make an API request to the claim status end point and if successful, populate the view with the claim status.
     */
    public void loadClaimStatus(final Action2 dismissAction) {
        ClaimStatusRequest request = buildRequest();
        apiClient.executeRequest(request, new StringResponseCallback() {
            @Override
            public boolean isCustomNetworkFailureCallbackEnabled() {
                return true;
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                dialogHelper.hideLoader();
                // A null message falls back to the default error text; an empty message is shown
                // as is.
                String errorMessage = errorResponse.getErrorMessage();
                if (errorMessage == null) {
                    errorMessage = context.getString(ResourceIds3.defaultErrorMessage);
                }
                DialogHelper.showCancelableDialog(context, errorMessage, context.getString(StringIds.errorDialogTitle),
                        ResourceIds3.dialogButtonLabel, false, dismissAction);
            }

            @Override
            public void onNetworkFailure(ErrorResponse errorResponse) {
                dialogHelper.showNoInternetConnectionMessage();
            }

            @Override
            public void onSuccess(String successResponseBody) {
                // Parsed with the shared Gson instance. The body is shown only when both g() and
                // f() are neither null nor empty. Otherwise the claim-status-unavailable dialog
                // appears with the same dismiss action.
                ClaimStatusResponse response = GsonProvider.getGson().fromJson(successResponseBody,
                        ClaimStatusResponse.class);
                dialogHelper.hideLoader();
                if (!StringUtils2.isNullOrEmpty(response.g()) && !StringUtils2.isNullOrEmpty(response.f())) {
                    dialogHelper.populateBody(response);
                    bagContext.setClaimStatus(response);
                } else {
                    DialogHelper.showCancelableDialog(context, context.getString(ResourceIds3.claimStatusUnavailableMessage),
                            context.getString(StringIds.errorDialogTitle), ResourceIds3.dialogButtonLabel, false, dismissAction);
                }
            }
        });
    }

    /**
     * Show a loading indicator and perform the API call to obtain and display the claim report
     */
    public void showAndLoadClaimStatus(Action2 dismissAction) {
        dialogHelper.showLoader(context.getString(ResourceIds3.loadingMessage));
        loadClaimStatus(dismissAction);
    }

    /**
     * Only records the retrieve-report event with the tracker.
     */
    public void stopTracking() {
        loaderHelper.trackRetrieveReport();
    }

}
