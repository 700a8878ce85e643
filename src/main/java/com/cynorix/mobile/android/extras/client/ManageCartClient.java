/*
 * Sends cart requests. executeRequest cancels pending requests on the request manager and starts
 * it with the application context. It then builds the request for the given type from the DTO and
 * runs it on the executor with the caller's callback. The second constructor creates default
 * collaborators; the first accepts them from outside.
 */
package com.cynorix.mobile.android.extras.client;

import android.content.Context;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.apiclient.SpiceRequestManager;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.services.bean.managecart.ManageCartDTO;
import com.cynorix.mobile.services.bean.managecart.ManageCartRequest;

public class ManageCartClient {
    private final SpiceRequestManager spiceRequestManager;
    private final SpiceRequestExecutor unboundSpiceApiClient;
    private final Context applicationContext;
    private final ManageCartRequestFactory manageCartRequestFactory;

    public ManageCartClient(SpiceRequestManager spiceRequestManager, Context applicationContext, ManageCartRequestFactory manageCartRequestFactory, SpiceRequestExecutor unboundSpiceApiClient) {
        this.spiceRequestManager = spiceRequestManager;
        this.unboundSpiceApiClient = unboundSpiceApiClient;
        this.applicationContext = applicationContext;
        this.manageCartRequestFactory = manageCartRequestFactory;
    }

    public ManageCartClient(Context applicationContext) {
        this(new SpiceRequestManager(), applicationContext, new ManageCartRequestFactory(), new SpiceRequestExecutor(applicationContext));
    }

    public void executeRequest(ManageCartRequestType manageCartRequestType, ManageCartDTO manageCartDTO, StringResponseCallback stringResponseCallback) {
        // Cancelling before starting means a new call drops requests still pending on this
        // manager.
        spiceRequestManager.cancelAllRequests();
        spiceRequestManager.start(applicationContext);
        // For a null type the factory returns null, and that null is handed to the executor
        // unchanged.
        ManageCartRequest manageCartRequest = manageCartRequestFactory.createRequest(manageCartRequestType, manageCartDTO);

        unboundSpiceApiClient.executeRequest(manageCartRequest, stringResponseCallback);
    }
}
