package com.cynorix.mobile.android.mydelta;

import android.content.Intent;
import android.os.Bundle;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.services.bean.UserSession;

import java.util.Map;

/**
 * The details of one receipt picked in a receipts list or a trip. The list hands the receipt over
 * in the session's shared data ("receiptClicked", "receiptType", "issueDate", "vendorCartId",
 * "firstName", "lastName"); the receipt is searched and drawn as ConsolidateReceipts does for a
 * receipt opened from My Trips, which reads the same values from its intent.
 */
public class ReceiptDetailsActivity extends Hilt_ReceiptDetailsActivity {

    UserSessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Map<String, Object> sharedData = UserSession.getInstance().getSharedData();
        Intent intent = getIntent();
        intent.putExtra("comingFrom", true);
        intent.putExtra("eticketNo", (String) sharedData.get("receiptClicked"));
        intent.putExtra("vendorID", (String) sharedData.get("vendorCartId"));
        intent.putExtra("issueDate", (String) sharedData.get("issueDate"));
        intent.putExtra("firstName", (String) sharedData.get("firstName"));
        intent.putExtra("lastName", (String) sharedData.get("lastName"));
        super.onCreate(savedInstanceState);
    }
}
