package com.cynorix.mobile.android.payment;

import android.text.SpannableString;

/**
 * The terms and conditions acceptance of a purchase summary: whether the customer accepted them,
 * the message with its links, and the "required" error shown until they do.
 */
public abstract class PurchaseSummaryTCBaseHelper
{
    public abstract boolean isTCAccepted();

    public abstract void setTCAccepted(boolean accepted);

    public abstract void setTCMessage(SpannableString spannableString);

    public abstract void showTCError();

    public abstract void dismissTCError();
}
