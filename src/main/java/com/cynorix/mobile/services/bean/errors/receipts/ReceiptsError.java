package com.cynorix.mobile.services.bean.errors.receipts;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a receipts answer (see ErrorBase).
 */
public class ReceiptsError extends ErrorBase {

    public ReceiptsError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
