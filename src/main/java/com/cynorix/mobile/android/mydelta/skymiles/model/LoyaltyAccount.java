/*
 * Gson model for a loyalty account: lifetime and rollover counts, a membership status object and
 * partner co-brand entries. All are read through plain getters with no defaulting.
 */
package com.cynorix.mobile.android.mydelta.skymiles.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class LoyaltyAccount  implements ProguardJsonMappable {
	/**
	 * Boxed Integer, so an absent JSON field leaves null, and unboxing it into an int would throw
	 * NullPointerException.
	 */
	@Expose
	private Integer lifetimeMQM;
	@Expose
	private com.cynorix.mobile.services.bean.profile.MembershipStatusInfo membershipStatusInfo;
	@Expose
	private Integer rolloverMQM;
	@Expose
	private List<PartnerAnnualCoBrand> partnerAnnualCobrands;

	public Integer getLifetimeMqm()
	{
		return lifetimeMQM;
	}

	public com.cynorix.mobile.services.bean.profile.MembershipStatusInfo getMembershipStatusInfo()
	{
		return membershipStatusInfo;
	}

	/**
	 * Null when the JSON has no array; callers should check before iterating.
	 */
	public List<PartnerAnnualCoBrand> getPartnerAnnualCobrands()
	{
		return partnerAnnualCobrands;
	}

	public Integer getRolloverMqm()
	{
		return rolloverMQM;
	}
}
