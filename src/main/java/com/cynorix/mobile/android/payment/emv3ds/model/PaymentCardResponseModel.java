package com.cynorix.mobile.android.payment.emv3ds.model;

/**
 * A payment card filled in from the entry form or a stored card.
 */
public class PaymentCardResponseModel extends PaymentCard {

    /** Sets the expiry month as two digits ("3" or 3 becomes "03"). */
    public void setTwoDigitsExpirationMonthNum(String month) {
        if (month != null && month.trim().length() == 1) {
            month = "0" + month.trim();
        }
        setExpirationMonthNum(month);
    }

    public void setTwoDigitsExpirationMonthNum(int month) {
        setExpirationMonthNum(String.format(java.util.Locale.US, "%02d", month));
    }
}
