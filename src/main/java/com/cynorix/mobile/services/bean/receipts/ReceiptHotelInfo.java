/*
 * Adds hotel stay details to the common vendor fields of VendorBase. Every value, counts and dates
 * included, is kept as the string it was given and is never parsed or checked here.
 */
package com.cynorix.mobile.services.bean.receipts;

public class ReceiptHotelInfo extends VendorBase
{
	private String checkinDate;
	private String checkoutDate;
	/**
	 * The adult, child and day counts are strings, so any arithmetic on them needs parsing by the
	 * caller, and empty or non-numeric values pass through unchanged.
	 */
	private String noOfAdults; 
	private String noOfChildrens;
	private String noOfDays;
	private String roomType;
	private String special;
	private String hotelType;

	public String getCheckinDate() {
		return checkinDate;
	}

	public String getCheckoutDate() {
		return checkoutDate;
	}

	public String getHotelType() {
		return hotelType;
	}
	
	public String getNoOfAdults() {
		return noOfAdults;
	}

	public String getNoOfChildrens() {
		return noOfChildrens;
	}

	public String getNoOfDays() {
		return noOfDays;
	}

	public String getRoomType() {
		return roomType;
	}

	public String getSpecial() {
		return special;
	}

	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}

	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}
	
	
	public void setHotelType(String hotelType) {
		this.hotelType = hotelType;
	}

	public void setNoOfAdults(String noOfAdults) {
		this.noOfAdults = noOfAdults;
	}

	public void setNoOfChildrens(String noOfChildrens) {
		this.noOfChildrens = noOfChildrens;
	}

	public void setNoOfDays(String noOfDays) {
		this.noOfDays = noOfDays;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public void setSpecial(String special) {
		this.special = special;
	}


}
