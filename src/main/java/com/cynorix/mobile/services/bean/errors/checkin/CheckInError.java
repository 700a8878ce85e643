package com.cynorix.mobile.services.bean.errors.checkin;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a check-in answer (see ErrorBase).
 */
public class CheckInError extends ErrorBase {

    /** The dialog type the check-in screens show this error with (e.g. 300, 301); 0 until set. */
    private int type;

    public CheckInError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
