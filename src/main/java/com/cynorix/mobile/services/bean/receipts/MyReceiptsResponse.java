package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.android.payment.PaymentInfo;
import com.cynorix.mobile.services.bean.BaseResponse;

import java.util.ArrayList;

/**
 * The answer of the receipts service: the list of the customer's receipts, or, for a receipt
 * details call, the details of one receipt.
 */
public class MyReceiptsResponse extends BaseResponse {

    private ArrayList<PaymentInfo> myReceipts;
    private ReceiptDetails receiptDetails;

    public ArrayList<PaymentInfo> getMyReceipts() {
        return myReceipts;
    }

    public void setMyReceipts(ArrayList<PaymentInfo> myReceipts) {
        this.myReceipts = myReceipts;
    }

    public ReceiptDetails getReceiptDetails() {
        return receiptDetails;
    }

    public void setReceiptDetails(ReceiptDetails receiptDetails) {
        this.receiptDetails = receiptDetails;
    }
}
