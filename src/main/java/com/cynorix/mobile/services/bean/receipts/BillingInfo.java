package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.services.bean.itineraries.TotalFare;

import java.util.List;

/**
 * The billing part of a receipt: its status and type, the form of payment used, the fare and the
 * taxes it breaks down into.
 */
public class BillingInfo {

    private String status;
    private String type;
    private FormOfPayment fop;
    private TotalFare fare;
    private List<TaxBreakDown> taxBreakDownList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FormOfPayment getFop() {
        return fop;
    }

    public void setFop(FormOfPayment fop) {
        this.fop = fop;
    }

    public TotalFare getFare() {
        return fare;
    }

    public void setFare(TotalFare fare) {
        this.fare = fare;
    }

    public List<TaxBreakDown> getTaxBreakDownList() {
        return taxBreakDownList;
    }

    public void setTaxBreakDownList(List<TaxBreakDown> taxBreakDownList) {
        this.taxBreakDownList = taxBreakDownList;
    }
}
