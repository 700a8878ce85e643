/*
 * Gson model holding one exposed spentThroughDate string, kept as raw text without parsing,
 * created only through deserialization via its private constructor.
 */
package com.cynorix.mobile.android.mydelta.skymiles.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PartnerAnnualCoBrand implements ProguardJsonMappable {
	@Expose
	private String spentThroughDate;

	private PartnerAnnualCoBrand()
	{
	}

	public String getSpentThroughDate()
	{
		return spentThroughDate;
	}

}
