package com.cynorix.mobile.services.bean.errors.ssrs;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a special service request answer (see ErrorBase).
 */
public class SSRError extends ErrorBase {

    public SSRError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
