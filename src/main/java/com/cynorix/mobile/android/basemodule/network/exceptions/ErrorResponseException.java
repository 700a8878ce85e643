/*
 * IOException whose message doubles as the error response text; the transient copy returned by
 * getErrorResponse is lost on serialization, while the message survives.
 */
package com.cynorix.mobile.android.basemodule.network.exceptions;

import java.io.IOException;

/**
 * Wrapper around an error response
 *
 */
public class ErrorResponseException extends IOException {

    private final transient String errorResponse;

    public ErrorResponseException(String message){
        super(message);
        this.errorResponse = message;
    }

    public String getErrorResponse(){
        return this.errorResponse;
    }

}
