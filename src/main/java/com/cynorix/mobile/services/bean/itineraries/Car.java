/*
 * Car rental product on top of BaseProduct, adding a model and pick-up and drop-off addresses from
 * JSON. It reuses the inherited start and end times as pick-up and drop-off times and changes how
 * the name, total price, creation date and vendor phone are presented.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.google.gson.annotations.Expose;

public class Car extends BaseProduct {
	public static final String CAR_RENTAL = " Car Rental";
	@Expose
	private String model;
	@Expose
	private MerchandiseAddress pickUpAddress;
	@Expose
	private MerchandiseAddress dropOffAddress;
	/**
	 * Separate from BaseProduct.creationDate. The overrides below use only this field, while the
	 * Parcel carries the base one. Not read from JSON (no @Expose): transient keeps it out of Gson.
	 */
	private transient String creationDate;
	
	public String getModel() {
		return model;
	}

	@Override
	public String getTotalPrice() {
		// Returns the raw total, without the symbol and code that BaseProduct adds.
		return price.getTotal();
	}

	@Override
	protected String getNameSuffix() {
		return CAR_RENTAL;
	}

	public String getPickupAddress() {
		return pickUpAddress != null ? pickUpAddress.getAddress() : null;
	}

	public String getPickupTime() {
		String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
		// Uses Date-based parsing and the default date format, unlike BaseProduct's Calendar-based
		// start and end getters.
		return DateFormatter.formatDateDefault(DateFormatter.parseDateWithPattern(startTime, dateFormat));
	}

	public String getDropOffAddress() {
		return dropOffAddress != null ? dropOffAddress.getAddress() : null;
	}

	public String getDropOffTime() {
		String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
		return DateFormatter.formatDateDefault(DateFormatter.parseDateWithPattern(endTime, dateFormat));
	}

	@Override
	public String getCreationDate() {
		return creationDate;
	}
	
	@Override
	public void setCreationDate(String creationDateTime) {
		this.creationDate = creationDateTime;
	}

	@Override
	public String getVendorPhoneNumber() {
		Vendor vendor = getVendor();
		// Example: area code "555" and number "0100" give "555-0100".
		return vendor != null ? vendor.getPhoneAreaCode() + "-" + vendor.getPhoneNumber() : null;
	}
}
