/*
 * Runs a cart retrieval call on a worker. The constructor stores the call method, the requester
 * callback and the cart object. When the method code matches, runPrivate sets the request path and
 * sends an empty request. The requester first hears onProgress, then either onError for an I/O or
 * interrupt failure, or onJSONComplete with the parsed response. The app component provider is
 * told the runnable finished between those two steps.
 */
package com.cynorix.mobile.services.bean.managecart;

import component.AppComponentProvider;

import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.Logger2;

import java.io.IOException;

/**
 * Description: Runs the retrieve cart request and hands the parsed response to the requester.
 */
public class RetrieveCartRunnable extends ServiceRunnable {

    private static final String TAG = RetrieveCartRunnable.class.getSimpleName();
    private ManageCartDTO manageCartDTO;

    private static final String RETRIEVE_CART_URI = "/getCart";
    private String retrieveCartRequest;

    public RetrieveCartRunnable(final int method, final ManageCartDTO cartDTO, SSRResponseCallback requester) {
        setMethod(method);
        setRequester(requester);
        setCartDTO(cartDTO);
    }

    @Override
    public void runPrivate() {

        // Any other method code leaves the runnable doing nothing, with no callback to the
        // requester.
        if (getMethod() == 1906) {
            setInterfaceUri(RETRIEVE_CART_URI);
            retrieveCartRequest = "";
            submitRetrieveCartRequest();
        }
    }

    public ManageCartDTO getCartDTO() {
        return manageCartDTO;
    }

    public void setCartDTO(ManageCartDTO manageCartDTO) {
        this.manageCartDTO = manageCartDTO;
    }

    private void submitRetrieveCartRequest() {
        getRequester().onProgress();
        // Stays null when fetchUrl throws, which is what skips the parse step below.
        String responseString = null;

        try {
            responseString = ServiceRequestClient.fetchUrl(getInterfaceUri(), retrieveCartRequest, "",
                    getConnectionTimeout(), getSocketTimeout());
            Thread.sleep(150);
        } catch (IOException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError("IOException");
        /* Catch the exception if thread is interrupted */
        } catch (InterruptedException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError(InterruptedException.class.getSimpleName());
        }

        // Report this runnable as finished
        AppComponentProvider.getInstance().onRunnableFinished(this);

        // The finished report above runs on both the success and the failure path, and always
        // before the requester receives the parsed response.
        if (responseString != null) {
            RetrieveCartResponse retrieveCartResponse = JSONResponseFactory
                    .parseRetrieveCartResponse(responseString);
            getRequester().onJSONComplete(retrieveCartResponse);
        }
    }
}
