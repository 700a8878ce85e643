package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;
import java.util.Date;

/**
 * Details of a trip-insurance receipt: the policy, its period and its total.
 */
public class InsuranceReceiptDetails extends ReceiptDetailsWithPassengers
{
    @Expose
    private String documentNumber;

    @Expose
    private String description;

    @Expose
    private String policyNumber;

    @Expose
    private Date policyType;

    @Expose
    private Date startDate;

    @Expose
    private Date endDate;

    @Expose
    private Amount amount;

    @Expose
    private Total total;

    public String getDocumentNumber()
    {
        return documentNumber;
    }

    public String getDescription()
    {
        return description;
    }

    public String getPolicyNumber()
    {
        return policyNumber;
    }

    public Date getPolicyType()
    {
        return policyType;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public Amount getAmount()
    {
        return amount;
    }

    public Total getTotal()
    {
        return total;
    }

    @Override
    public ReceiptType getReceiptType()
    {
        return ReceiptType.INSURANCE;
    }
}
