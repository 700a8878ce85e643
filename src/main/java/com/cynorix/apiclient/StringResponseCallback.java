/*
 * Callback whose model is the raw response string, returned unchanged. The no-argument constructor
 * leaves the resolver choice to ApiCallback's no-argument constructor; the other passes one in.
 */
package com.cynorix.apiclient;

public abstract class StringResponseCallback extends ApiCallback<String> {

    @Override
    public String responseToModel(String rawResponse) {
        return rawResponse;
    }

    public StringResponseCallback(ErrorResponseResolver errorResponseResolver) {
        super(errorResponseResolver);
    }

    public StringResponseCallback() {
    }
}
