/*
 * Receipt details with passengers, a public Gson-filled total Amount, and a getReceiptType that
 * always returns ReceiptType.WIFI.
 */
package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;

public class WiFiReceiptDetails extends ReceiptDetailsWithPassengers
{
    @Expose
    public Amount total;

    @Override
    public ReceiptType getReceiptType() {
        return ReceiptType.WIFI;
    }
}
