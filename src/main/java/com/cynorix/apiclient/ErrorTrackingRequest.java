package com.cynorix.apiclient;

/**
 * An XML API request that reports an error: {@link #errorMessage()} goes in the Tlaosmsg header,
 * and the answer is always read as a failure.
 */
public abstract class ErrorTrackingRequest extends Request {

    public abstract String errorMessage();
}
