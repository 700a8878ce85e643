/*
 * Holds a receipt's fare amounts as raw JSON strings and converts the monetary ones to BigDecimal
 * only when they are read. Callers use exists to check that a node carries a base fare before they
 * call create.
 */
package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.services.bean.JSONResponseFactory;

import java.io.Serializable;
import java.math.BigDecimal;

import org.codehaus.jackson.JsonNode;

public class FareInfo implements Serializable {

	private String totalFare;
	private String totalMileage;
	private String totalTax;
	private String baseFare;
	private String copayFare;
	private String copayCurrencyCode;
	private String copayMileageEquivalent;
	private String nonCashMilesCount;

	/**
	 * Only three of the eight fields are read here. The copay, mileage and non-cash miles fields
	 * keep their null default until their setters are called.
	 */
	public static FareInfo create(JsonNode fareNode) {
		FareInfo fareInfo = new FareInfo();
		fareInfo.setTotalFare(JSONResponseFactory.getTextValue(fareNode, "totalFare", null));
		fareInfo.setBaseFare(JSONResponseFactory.getTextValue(fareNode, "baseFare", null));
		fareInfo.setTotalTax(JSONResponseFactory.getTextValue(fareNode, "totalTax", null));
		return fareInfo;
	}

	/**
	 * Checks only for the baseFare key, so a node that has baseFare but no totalFare still counts
	 * as existing.
	 */
	public static boolean exists(JsonNode fareNode) {
		return fareNode != null && fareNode.get("baseFare") != null;
	}

	/**
	 * Parses the string on every call. For "125.50" it returns 125.50 with scale 2, and a null or
	 * non-numeric string makes the BigDecimal constructor throw.
	 */
	public BigDecimal getBaseFare() {
		return new BigDecimal(baseFare);
	}

	public String getCopayCurrencyCode() {
		return copayCurrencyCode;
	}

	public String getCopayFare() {
		return copayFare;
	}

	public String getCopayMileageEquivalent() {
		return copayMileageEquivalent;
	}

	public String getNonCashMilesCount() {
		return nonCashMilesCount;
	}

	public BigDecimal getTotalFare() {
		return new BigDecimal(totalFare);
	}

	public String getTotalMileage() {
		return totalMileage;
	}

	public BigDecimal getTotalTax() {
		return new BigDecimal(totalTax);
	}

	public void setBaseFare(String baseFare) {
		this.baseFare = baseFare;
	}

	public void setCopayCurrencyCode(String copayCurrencyCode) {
		this.copayCurrencyCode = copayCurrencyCode;
	}

	public void setCopayFare(String copayFare) {
		this.copayFare = copayFare;
	}

	public void setCopayMileageEquivalent(String copayMileageEquivalent) {
		this.copayMileageEquivalent = copayMileageEquivalent;
	}

	public void setNonCashMilesCount(String nonCashMilesCount) {
		this.nonCashMilesCount = nonCashMilesCount;
	}

	public void setTotalFare(String totalFare) {
		this.totalFare = totalFare;
	}

	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}

	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}

}
