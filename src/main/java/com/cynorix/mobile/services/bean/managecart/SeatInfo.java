/*
 * Holds one seat's details from a cart response as text fields, filled through its setters by
 * SeatInfoDOHandler and read back through matching getters. Every value, including prices, taxes
 * and flags, is kept as a String with no parsing, checking or defaults, so a field never set reads
 * as null. The class is Serializable. Its toString prints every field only in a development
 * environment and returns an empty string elsewhere.
 */
package com.cynorix.mobile.services.bean.managecart;

import com.cynorix.mobile.android.DeltaApplication;

import java.io.Serializable;

/**
 * Description: Data holder class for seatInfo
 */
public class SeatInfo implements Serializable {

	/**
	 * Fixed so Java serialization accepts streams written by builds with the same value; changing
	 * it makes previously serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 5940653304164302795L;
	/**
	 * Set from the segmentNumber element; if that element appears more than once, the last value
	 * read is kept.
	 */
	private String segmentNumber;
    private String seatNumber;
    /**
     * The flag fields below keep the response text as is; nothing here converts them to booleans,
     * so callers must compare the raw strings.
     */
    private String genericSeatFlag;
    private String economyComfortSeatFlag;
    private String exitSeatOverrideFlag;
    private String preferredOverrideFlag;
    /**
     * Kept as the text from the response, so a value like "25.00" is never rounded or reformatted
     * here; pair it with currencyCode or currencySymbol to show it.
     */
    private String priceAmount;
    /**
     * SeatInfoDOHandler sets this from a currencyCode attribute found on any element; when several
     * elements carry it, the last one read wins.
     */
    private String currencyCode;
    private String productCode;
    private String firstNIN;
    private String lastNIN;
    private String freeOfCharge;
    private String seatChanged;
    private String refundIndicator;
    /**
     * Also set from an attribute, recordLocator, by SeatInfoDOHandler, with the same last-one-wins
     * rule as the currency fields.
     */
    private String recordLocator;
    private String productCategory;
    /**
     * Filled from the response element named imageURL; the handler matches names ignoring case.
     */
    private String imageUrl;
    private String departureAirport;
    private String arrivalAirport;
    private String firstName;
    private String lastName;
    private String flightNumber;
    private String taxAmount;
    private String taxCode;
    private String upgrade;
    /**
     * Currency symbol , Eg: "$" etc
     */
    private String currencySymbol;
    /**
     * Last field of the class; a field added after it must also be added to toString and to the
     * name checks in SeatInfoDOHandler to be printed and parsed.
     */
    private String legId;

    /**
     * Getters and setters below are plain reads and writes with no validation, so null and empty
     * strings pass through unchanged.
     */
    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getEconomyComfortSeatFlag() {
        return economyComfortSeatFlag;
    }

    public String getExitSeatOverrideFlag() {
        return exitSeatOverrideFlag;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }
	public String getFreeOfCharge() {
		return freeOfCharge;
	}
	public String getGenericSeatFlag() {
		return genericSeatFlag;
	}

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLegId() {
        return legId;
    }

    public String getPreferredOverrideFlag() {
        return preferredOverrideFlag;
    }
	public String getPriceAmount() {
		return priceAmount;
	}

    public String getProductCategory() {
        return productCategory;
    }
	public String getProductCode() {
		return productCode;
	}
	public String getRecordLocator() {
		return recordLocator;
	}
	public String getRefundIndicator() {
		return refundIndicator;
	}
	public String getSeatChanged() {
		return seatChanged;
	}
	public String getSeatNumber() {
		return seatNumber;
	}
    public String getSegmentNumber() {
        return segmentNumber;
    }
    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getUpgrade() {
        return upgrade;
    }


	/**
	 * Setters may be called in any order; a second call simply replaces the earlier value.
	 */
	public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setEconomyComfortSeatFlag(String economyComfortSeatFlag) {
        this.economyComfortSeatFlag = economyComfortSeatFlag;
    }

    public void setExitSeatOverrideFlag(String exitSeatOverrideFlag) {
        this.exitSeatOverrideFlag = exitSeatOverrideFlag;
    }

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

	public void setFreeOfCharge(String freeOfCharge) {
		this.freeOfCharge = freeOfCharge;
	}

	public void setGenericSeatFlag(String genericSeatFlag) {
		this.genericSeatFlag = genericSeatFlag;
	}

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    public void setLegId(String legId) {
        this.legId = legId;
    }
    public void setPreferredOverrideFlag(String preferredOverrideFlag) {
        this.preferredOverrideFlag = preferredOverrideFlag;
    }

	public void setPriceAmount(String priceAmount) {
		this.priceAmount = priceAmount;
	}

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setRecordLocator(String recordLocator) {
		this.recordLocator = recordLocator;
	}

	public void setRefundIndicator(String refundIndicator) {
		this.refundIndicator = refundIndicator;
	}

	public void setSeatChanged(String seatChanged) {
		this.seatChanged = seatChanged;
	}

	public void setSeatNumber(String seatNumber) {
		this.seatNumber = seatNumber;
	}

    public void setSegmentNumber(String segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public String toString() {
        // When the environment is not a development one, toString yields an empty string, so
        // nothing of this object appears in logs or debug output.
        if (!DeltaApplication.getEnvironmentsManager().isDevEnvironment())
            return "";

        // Builds one line in the form SeatInfo [segmentNumber=..., seatNumber=..., ...] covering
        // all 27 fields through their getters; a null field prints as the word null.
        return "SeatInfo [segmentNumber=" + getSegmentNumber() + ", seatNumber=" + getSeatNumber() + ", genericSeatFlag=" + getGenericSeatFlag()
                + ", economyComfortSeatFlag=" + getEconomyComfortSeatFlag() + ", exitSeatOverrideFlag=" + getExitSeatOverrideFlag()
                + ", preferredOverrideFlag=" + getPreferredOverrideFlag() + ", priceAmount=" + getPriceAmount() + ", currencyCode="
                + getCurrencyCode() + ", productCode=" + getProductCode() + ", firstNIN=" + getFirstNIN() + ", lastNIN=" + getLastNIN()
                + ", firstName=" + getFirstName() + ", lastName=" + getLastName() + ", freeOfCharge=" + getFreeOfCharge() + ", seatChanged="
                + getSeatChanged() + ", refundIndicator=" + getRefundIndicator() + ", recordLocator=" + getRecordLocator() + ", productCategory="
                + getProductCategory() + ", imageUrl=" + getImageUrl() + ", flightNumber=" + getFlightNumber() + ", arrivalAirport=" + getArrivalAirport()
                + ", departureAirport=" + getDepartureAirport() + ", taxAmount=" + getTaxAmount() +
                ", taxCode=" + getTaxCode() + ", upgrade=" + getUpgrade() + ", currencySymbol=" + getCurrencySymbol() + ", legId=" + getLegId() + "]";

    }
}
