package com.cynorix.mobile.services.bean.errors.frequentflier;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a frequent flyer number answer (see ErrorBase).
 */
public class FFNError extends ErrorBase {

    public FFNError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
