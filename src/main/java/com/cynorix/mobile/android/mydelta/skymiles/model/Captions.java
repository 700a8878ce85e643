/*
 * Gson model with four caption lists for the current year, one per qualifier kind. Only @Expose
 * fields are mapped, and the private constructor leaves creation to reflective deserialization.
 */
package com.cynorix.mobile.android.mydelta.skymiles.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Captions implements ProguardJsonMappable {
	@Expose
	private List<Caption> currentYearCardSpend;
	@Expose
	private List<Caption> currentYearMqd;
	@Expose
	private List<Caption> currentYearMqm;
	@Expose
	private List<Caption> currentYearMqs;

	private Captions()
	{
	}

	/**
	 * Returns the parsed list as is, or null when the JSON lacks the field.
	 */
	public List<Caption> getCurrentYearCardSpend()
	{
		return currentYearCardSpend;
	}


}
