/*
 * Shares one PaymentInfo across the process through setReceipt and getReceipt on a single
 * instance.
 */
package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.android.payment.PaymentInfo;

public class ReceiptUtil {


    private PaymentInfo receipt;


    /**
     * The holder class, and with it the single instance, loads on the first getInstance call.
     */
    private static class InstanceHolder {
    	static ReceiptUtil instance = new ReceiptUtil();
    }

    public static ReceiptUtil getInstance() {
       return InstanceHolder.instance;
    }

	public PaymentInfo getReceipt() {
		return receipt;
	}
	public void setReceipt(PaymentInfo receipt) {
		this.receipt = receipt;
	}
	
	
	
}
