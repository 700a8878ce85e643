package com.cynorix.apiclient;

/** A response body that could not be turned into its model. */
public class ModelParsingException extends Exception {

    public ModelParsingException(String message) {
        super(message);
    }

    public ModelParsingException(Throwable cause) {
        super(cause);
    }
}
