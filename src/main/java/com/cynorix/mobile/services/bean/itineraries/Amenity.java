/*
 * Serializable amenity record whose @Expose fields are filled from JSON by Gson and read through
 * getters. A second group of fields has no @Expose and is only written by setters here, so nothing
 * reads those fields back inside this class.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Amenity implements Serializable {

	/**
	 * Pins the Java serialization version; every field, exposed or not, is serialized because none
	 * is transient.
	 */
	private static final long serialVersionUID = -7244550283000596224L;
	@Expose
	private String description;
	@Expose
	private String iconCode;
	@Expose
	private int seqNum;
	@Expose
	private String itemCode;
	@Expose
	private String disclaimer;
	@Expose
	private String learnMoreLink;
	/**
	 * Read and written through getTermsAndConditions and setTermsAndConditions, while under Gson's
	 * default naming its JSON key follows the field name.
	 */
	@Expose
	private String tncFooter;
	@Expose
	private int quantity;
	@Expose
	private String imageURL;

	private String imageId;
	private String marketAirline;
	private String operatingAirline;
	private String subFleetType;
	private String cabinCode;
	private String serviceCode;
	private String iataDescription;
	private String tagLine;

	public String getDescription() {
		return description;
	}

	public String getIconCode() {
		return iconCode;
	}

	public String getItemCode() {
		return itemCode;
	}

	public String getLearnMoreLink() {
		return learnMoreLink;
	}

	/**
	 * quantity and seqNum are ints, so values absent from the JSON read as 0.
	 */
	public int getQuantity() {
		return quantity;
	}

	public String getTermsAndConditions() {
		return tncFooter;
	}

	public String getImageURL() {
		return imageURL;
	}

	public int getSeqNum() {
		return seqNum;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTermsAndConditions(String termsAndConditions) {
		this.tncFooter = termsAndConditions;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setMarketAirline(String marketAirline) {
		this.marketAirline = marketAirline;
	}

	public void setOperatingAirline(String operatingAirline) {
		this.operatingAirline = operatingAirline;
	}

	public void setSubFleetType(String subFleetType) {
		this.subFleetType = subFleetType;
	}

	public void setCabinCode(String cabinCode) {
		this.cabinCode = cabinCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setIataDescription(String iataDescription) {
		this.iataDescription = iataDescription;
	}

	public void setTagLine(String tagLine) {
		this.tagLine = tagLine;
	}

	public void setLearnMoreLink(String learnMoreLink) {
		this.learnMoreLink = learnMoreLink;
	}

}
