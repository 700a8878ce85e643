package com.cynorix.mobile.services.bean.errors.checkin;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a check-in answer (see ErrorBase).
 */
public class CheckInError extends ErrorBase {

    public CheckInError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
