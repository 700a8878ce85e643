/*
 * Fetches a trip for a bridge request and, once it loads, navigates to the trip overview; failures
 * show error dialogs. start parses the confirmation number and names, builds a
 * TripOverviewFlowHandler through createHandler, calls loadPnr, then shows a progress dialog that
 * the handler's observer dismisses. createHandler links a View to the handler; the View holds the
 * activity, confirmation number, a fresh AlertDialog builder and analytics. The handler's hooks
 * call View.render or View.showErrorDialog. TripFetchOnlyFlow also uses the static errorDialog
 * when its parameters are bad.
 */
package com.cynorix.bridge.nativeflow;

import app.analytics.AnalyticsFacade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import apiclient.ApiClientFactory;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.itineraries.mytrips.MyTripNavigationParams;
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.trips.domain.TripInfo;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import device.AppInfo;

import app.di.AppDependencies;

import entrypoint.EntryPointAccessor;

import itinerary.api.PnrApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.checkin.storage.GcmDeviceIdStore;

import resources.StringIds;

import app.trips.cache.TripsStore;

public class TripOverviewFlow implements NativeFlowExecutor {
    private static final String TAG = "TripOverviewFlow";

    /**
     * Builds the dialog without showing it, so callers must call show. Its OK button takes the
     * user to the my trips tab.
     */
    public static AlertDialog errorDialog(Activity activity) {
        TitleCaseAlertDialog.Builder errorDialog = new TitleCaseAlertDialog.Builder(activity);
        errorDialog
                .setTitle(StringIds.error_title)
                .setMessage(StringResources.trip_error_message)
                .setPositiveButton(
                        StringResources.ok,
                        (d, which) -> DeltaAndroidUIUtils.navigateToMyDeltaTab(activity, MyDeltaTabs.MY_TRIPS_TAB));
        return errorDialog.create();
    }

    /**
     * Protected, like showErrorDialog and createErrorDialog, so a subclass can supply its own
     * handler and dialogs.
     */
    protected TripOverviewFlowHandler createHandler(Context context, String confirmationNumber) {
        AppDependencies appDependencies = EntryPointAccessor.get(context, AppDependencies.class);
        DomainEntryPoints domainEntryPoints = EntryPointAccessor.get(context, DomainEntryPoints.class);

        // The View gets the unwrapped activity for navigation and dialogs, and the application
        // context for analytics.
        TripOverviewFlow.View view = new TripOverviewFlow.View(
                (Activity) FragmentComponentManager.findActivity(context),
                confirmationNumber,
                createErrorDialog(context),
                new AnalyticsFacade(context.getApplicationContext()));

        PnrApi pnrApi = ApiClientFactory
                .build(context, RequestType.V2, appDependencies.provideInterceptors(), 40)
                .create(PnrApi.class);

        return new TripOverviewFlowHandler(
                view,
                TripsStore.create(context),
                new GcmDeviceIdStore(context),
                AppInfo.from(context),
                pnrApi,
                domainEntryPoints.userSessionManager());
    }

    protected AlertDialog showErrorDialog(Activity activity) {
        return errorDialog(activity);
    }

    /**
     * Each handler gets a new builder, and the View reuses it for whichever error it shows.
     */
    protected AlertDialog.Builder createErrorDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    @Override
    public void start(Context context, String callbackToken, String actionParams) {
        String confirmationNumber;
        String firstName;
        String lastName;

        try {
            JSONObject object = new JSONObject(actionParams);
            confirmationNumber = object.getString("confirmationNumber");
            firstName = object.getString("firstName");
            lastName = object.getString("lastName");
            // All three keys must be present. getString throws on a missing one before any handler
            // is created, so no request is sent.
            createHandler(context, confirmationNumber).loadPnr(confirmationNumber, firstName, lastName);
            CustomProgress.show(context, context.getString(StringResources.loading), false);

        } catch (JSONException e) {
            ErrorLogger.logError(TAG, e);
            // The parameters could not be read, so the static dialog that leads back to the my
            // trips tab is shown.
            showErrorDialog((Activity) FragmentComponentManager.findActivity(context)).show();
        }
    }

    /**
     * Presentation side of the flow: it either navigates to a loaded trip or shows an error, using
     * the activity and state captured at construction.
     */
    public static class View {
        private Activity activity;
        private AlertDialog.Builder errorDialog;
        private String confirmationNumber;
        private AnalyticsFacade omnitureTraker;

        View(Activity activity1, String confirmationNumber,
             AlertDialog.Builder errorDialog, AnalyticsFacade omnitureTraker) {
            this.activity = activity1;
            this.confirmationNumber = confirmationNumber;
            this.errorDialog = errorDialog;
            this.omnitureTraker = omnitureTraker;
        }

        private void navigateToFindMyTrip() {
            DeltaAndroidUIUtils.navigateToFindMyTrip(activity);
        }

        public void render(TripsResponse tripsResponse, TripInfo trip) {
            // usesPnr, the PNR DTO, isUmnrEligible and the trip identifier come from the loaded
            // response. The remaining booleans are fixed values passed as is.
            MyTripNavigationParams params = new MyTripNavigationParams(confirmationNumber, activity, trip.usesPnr(), tripsResponse.getPnrDTO(), trip.getPnrInfo().isUmnrEligible(), trip.getTripIdentifier(), false, true, false, false);
            MyTripsNavigationHelper.Companion.navigate(params);
        }

        public void showErrorDialog(ErrorResponse errorResponse) {
            // Online, the server message is tracked and shown, or the generic message when the
            // server message is null, and OK leads to find my trip. Offline, a no-connection
            // message with a plain OK is shown and the error title is not set.
            if (DeltaApplication.isConnectedToInternet()) {
                String errorMessage;
                if (errorResponse.getErrorMessage() != null) {
                    errorMessage = errorResponse.getErrorMessage();
                } else {
                    errorMessage = activity.getString(StringResources.generic_error_message);
                }
                omnitureTraker.trackErrorMessage("my_trips", errorMessage);
                errorDialog.setTitle(errorResponse.getErrorTitle())
                        .setMessage(errorMessage)
                        .setPositiveButton(
                                StringResources.ok,
                                (d, which) -> navigateToFindMyTrip())
                        .show();
            } else {
                omnitureTraker.trackErrorMessageRes("my_trips", StringIds.no_internet_connection);
                errorDialog.setMessage(StringIds.no_internet_connection).setPositiveButton(StringResources.ok, null);
                errorDialog.show();
            }
        }
    }
}
