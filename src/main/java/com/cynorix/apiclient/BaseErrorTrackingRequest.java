package com.cynorix.apiclient;

/** A JSON request that reports an error; its answer is always read as a failure. */
public abstract class BaseErrorTrackingRequest extends MobileFacadeV3Request {
}
