/*
 * Loads a trip by confirmation number and traveller name from the JSON parameters without opening
 * any result screen. Dependencies come from entry points and go to a TripFetchOnlyFlowHandler,
 * whose success and error hooks do nothing. As a result, the fetched PNR ends up saved in the
 * trips store and the handler's field. Bad parameters show the shared trip error dialog instead.
 */
package com.cynorix.bridge.nativeflow;

import android.app.Activity;
import android.content.Context;

import apiclient.ApiClientFactory;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import device.AppInfo;

import app.di.AppDependencies;

import entrypoint.EntryPointAccessor;

import itinerary.api.PnrApi;

import org.json.JSONException;
import org.json.JSONObject;

import app.checkin.storage.GcmDeviceIdStore;

import app.trips.cache.TripsStore;

public class TripFetchOnlyFlow implements NativeFlowExecutor {

    private static final String TAG = TripFetchOnlyFlow.class.getSimpleName();

    @Override
    public void start(Context context, String calllBackToken, String actionParams) {
        AppDependencies appDependencies = EntryPointAccessor.get(context, AppDependencies.class);
        DomainEntryPoints domainEntryPoints = EntryPointAccessor.get(context, DomainEntryPoints.class);

        // The handler is built before the parameters are parsed, so it is created even when
        // parsing later fails and is then unused.
        TripFetchOnlyFlowHandler handler = new TripFetchOnlyFlowHandler(
                TripsStore.create(context),
                new GcmDeviceIdStore(context),
                AppInfo.from(context),
                ApiClientFactory
                        .build(context, RequestType.V2, appDependencies.provideInterceptors(), 40)
                        .create(PnrApi.class),
                domainEntryPoints.userSessionManager());
        String confirmationNumber;
        String firstName;
        String lastName;
        try {
            JSONObject object = new JSONObject(actionParams);
            // getString throws when any of the three keys is missing, which sends control to the
            // error dialog before any request is made.
            confirmationNumber = object.getString("confirmationNumber");
            firstName = object.getString("firstName");
            lastName = object.getString("lastName");
            // The progress dialog is shown before loadPnr subscribes. The handler's observer
            // dismisses it on both success and error.
            CustomProgress.show(context, context.getString(StringResources.loading), false);
            handler.loadPnr(confirmationNumber, firstName, lastName);
        } catch (JSONException e) {
            ErrorLogger.logError(TAG, e);
            TripOverviewFlow.errorDialog((Activity) FragmentComponentManager.findActivity(context)).show();

        }
    }
}
