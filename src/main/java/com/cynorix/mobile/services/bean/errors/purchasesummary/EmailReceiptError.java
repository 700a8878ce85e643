package com.cynorix.mobile.services.bean.errors.purchasesummary;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of an e-mail receipt answer (see ErrorBase).
 */
public class EmailReceiptError extends ErrorBase {

    public EmailReceiptError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
