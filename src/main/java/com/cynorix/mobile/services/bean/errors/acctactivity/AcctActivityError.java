package com.cynorix.mobile.services.bean.errors.acctactivity;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of an account activity answer (see ErrorBase).
 */
public class AcctActivityError extends ErrorBase {

    public AcctActivityError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
