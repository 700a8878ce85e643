package com.cynorix.bridge;

import com.cynorix.apiclient.ErrorResponseResolver;

/**
 * This factory would create appropriate error handler depending on the request. If the request is a shimrequest,
 * it would create {@link ShimErrorHandler}, else {@link CalatravaDefaultErrorHandler}
 *
 */
public class CalatravaErrorHandlerFactory {
    private CalatravaRequestParameters parameters;

    public CalatravaErrorHandlerFactory(CalatravaRequestParameters parameters){
        this.parameters = parameters;
    }

    /**
     * Requests whose type is "v3" (any case) get the shim handler. Every other type gets the
     * default handler.
     */
    public ErrorResponseResolver create(){
        if(parameters.isShimRequest())
            return new ShimErrorHandler();
        else
            return new CalatravaDefaultErrorHandler();
    }
}
