/*
 * Holds the result of a bag status lookup: file reference number, last name, bag tag number, a
 * status string and a nested BaggageDO. Each field carries Gson's @Expose, so it takes part in
 * JSON mapping when Gson is set to honour that annotation. The getters and setters are plain
 * accessors with no checks or conversions.
 */
package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.android.baggage.model.BaggageDO;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class BaggageStatusResponse implements ProguardJsonMappable {
	
	@Expose
    private String fileRefNumber;
	
	@Expose
    private String lastName;
    
	@Expose
    private String bagTagNumber;
	
	@Expose
    private String status;
	
	@Expose
	private BaggageDO baggageDO;

	public String getBagTagNumber() {
		return bagTagNumber;
	}
	

	public BaggageDO getBaggageDO() {
		return baggageDO;
	}
	

	public String getFileRefNumber() {
		return fileRefNumber;
	}

	public String getLastName() {
		return lastName;
	}

	public String getStatus() {
		return status;
	}

	public void setBagTagNumber(final String bagTagNumber) {
		this.bagTagNumber = bagTagNumber;
	}

	public void setBaggageDO(final BaggageDO baggageDO) {
		this.baggageDO = baggageDO;
	}

	public void setFileRefNumber(final String fileRefNumber) {
		this.fileRefNumber = fileRefNumber;
	}

	public void setLastName(final String lastName) {
		this.lastName = lastName;
	}

	public void setStatus(final String status) {
		this.status = status;
	}
	

}
