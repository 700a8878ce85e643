/*
 * Holds one receipt: identifiers and dates, passengers, flight legs, an optional vendor such as a
 * hotel, billing details and an optional reissue fare. The copay, total and mileage getters have
 * no fields of their own and read through billingDetails.getFare() on every call. billingDetails
 * must therefore be set before any of them is used, or they throw a NullPointerException.
 */
package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;

public class ReceiptDetails
{
    private String customerId;
    private String issueDate;
    private String confirmationNumber;
    private String  eTicketNumber;
    private String additionalContent;
    private String receiptUpdateDate;
    private String receiptType;
    private List<Passenger> passenger;
    /**
     * hasAward and hasMilesPlusCash start false, as Java defaults booleans, until their setters
     * run.
     */
    private boolean hasAward;
    private boolean hasMilesPlusCash;
    /**
     * Read through isUpsold and written through setIsUpsell, so the accessor names differ from the
     * field name.
     */
    private boolean isUpsell = false;

    /**
     * Backs the seven fare-derived getters below and stays null until setBillingDetails is called.
     */
    private BillingInfo billingDetails;
    private ArrayList<FlightReceipt> flightDetails;
    private VendorBase vendor;
    /**
     * Stays null unless setReIssueFare is called, so readers need to check it before use.
     */
    private ReIssueFare reIssueFare;

    public String getAdditionalContent() {
        return additionalContent;
    }

    public BillingInfo getBillingDetails() {
        return billingDetails;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /**
     * Delegates on each call, so a later setBillingDetails changes what this returns without any
     * other update.
     */
    public String getCopayCurrencyCode() {
        return billingDetails.getFare().getCopayCurrencyCode();
    }

    public String getCopayFare() {
        return billingDetails.getFare().getCopayFare();
    }

    public String getCopayMileageEquivalent() {
        return billingDetails.getFare().getCopayMileageEquivalent();
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this receipt.
     */
    public ArrayList<FlightReceipt> getFlightDetails() {
        return flightDetails;
    }

    public boolean hasAward() {
		return hasAward;
	}

    public boolean isUpsold() {
        return isUpsell;
    }

	public String getIssueDate() {
        return issueDate;
    }

    public String getNonCashMilesCount() {
        return billingDetails.getFare().getNonCashMilesCount();
    }

    public List<Passenger> getPassenger() {
        return passenger;
    }
    
    public ReIssueFare getReIssueFare() {
        return reIssueFare;
    }
    
    public String getReceiptType() {
    	return this.receiptType;
    }
    
    public String getReceiptUpdateDate() {
    	return this.receiptUpdateDate;
    }
    
    public String getTotalFare() {
        return billingDetails.getFare().getTotalFare();
    }

    public String getTotalMileage() {
        return billingDetails.getFare().getTotalMileage();
    }

    public String getTotalTax() {
        return billingDetails.getFare().getTotalTax();
    }

    public VendorBase getVendor() {
        return vendor;
    }

    public boolean hasMilesPlusCash() {
		return hasMilesPlusCash;
	}

	public String geteTicketNumber() {
        return eTicketNumber;
    }

    public void setAdditionalContent(String additionalContent) {
        this.additionalContent = additionalContent;
    }

    public void setBillingDetails(BillingInfo billingDetails) {
        this.billingDetails = billingDetails;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFlightDetails(ArrayList<FlightReceipt> flightDetails) {
        this.flightDetails = flightDetails;
    }

    public void setHasAward(boolean hasAward) {
		this.hasAward = hasAward;
	}

    public void setHasMilesPlusCash(boolean hasMilesPlusCash) {
		this.hasMilesPlusCash = hasMilesPlusCash;
	}

	/**
	 * This setter is the only way isUpsell leaves its initial false value.
	 */
	public void setIsUpsell(boolean isUpsell) {
        this.isUpsell = isUpsell;
    }

	public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setPassenger(List<Passenger> passenger) {
        this.passenger = passenger;
    }
    
    public void setReIssueFare(ReIssueFare reIssueFare) {
		this.reIssueFare = reIssueFare;
	}

    public void setReceiptType(String receiptType) {
		this.receiptType = receiptType;
	}

	public void setReceiptUpdateDate(String receiptUpdateDate) {
		this.receiptUpdateDate = receiptUpdateDate;
	}

	public void setVendor(VendorBase vendor) {
        this.vendor = vendor;
    }

    public void seteTicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

}
