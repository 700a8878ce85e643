package com.cynorix.mobile.services.bean.errors.flightstatus;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a flight status answer (see ErrorBase).
 */
public class FlightStatusError extends ErrorBase {

    public FlightStatusError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
