/*
 * Carries the values a receipts-details lookup is built from. ReceiptsDetailsRunnable passes it to
 * RequestFactory.createGetReceiptsDetailsRequest when it runs. All fields are plain strings with
 * no validation, and any left unset stay null.
 */
package com.cynorix.mobile.services.bean.receipts;

public class ReceiptsDetailsRequestDTO
{

	/**
	 * Nothing here requires a particular combination of fields to be set; which ones matter is
	 * decided by RequestFactory.
	 */
	private String firstName;
	private String  issueDate;
	private String lastName;
	private String referenceNumber;
	private String ticketDocNbr;
	private String tripId;
	

	public String getFirstName() {
		return firstName;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public String getLastName() {
		return lastName;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public String getTicketDocNbr() {
		return ticketDocNbr;
	}

	public String getTripId() {
		return tripId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	
	public void setTicketDocNbr(String ticketDocNbr) {
		this.ticketDocNbr = ticketDocNbr;
	}	

	public void setTripId(String tripId) {
		this.tripId = tripId;
	}
	

}
