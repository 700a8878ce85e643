package com.cynorix.mobile.services.bean.errors.purchasesummary;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a manage-cart answer (see ErrorBase). A fulfilment that went through for part of
 * the cart answers with the status "PARTIAL".
 */
public class ManageCartError extends ErrorBase {

    public ManageCartError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }

    public boolean isErrorStatusValuePartial() {
        return "PARTIAL".equals(getStatus());
    }
}
