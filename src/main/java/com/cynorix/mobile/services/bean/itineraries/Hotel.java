/*
 * Describes a hotel product: its pricing getters delegate to the inherited price object, while its
 * own fields add an address, guest counts and a policy list from which the cancellation text is
 * chosen. The nights in the summary label come from the inherited startTime and endTime strings.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Phone;
import com.cynorix.mobile.util.serialization.adapters.DomainTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class Hotel extends BaseProduct {

	/**
	 * Policy fields are private to this nested class, so Hotel reads them through its static
	 * accessors.
	 */
	private static class Policy {
		@Expose
		private String type;
		@Expose
		private String description;

		static String getDescription(Policy policy) {
			return policy.description;
		}

		static String getType(Policy policy) {
			return policy.type;
		}
	}

	@Expose
	private MerchandiseAddress address;

	@Expose
	private Phone phone;

	@Expose
    @JsonAdapter(DomainTypeAdapterFactory.class)
    private ArrayList<Policy> policies; /* multiple policy types */
	
	@Expose
	private int numAdults;
	@Expose
	private int numChildren;

		@Override
	public String getBaseRate() {
      return price.getBaseRateWithCurrency();
	}

	public String getCheckinAddress() {
		return (address != null) ? address.getAddress() : null;
	}

	public int getNumAdults() {
		return numAdults;
	}

	public int getNumChildren() {
		return numChildren;
	}

	@Override
	public String getPrice() {
      return price.getTotal();
	}

	public String getSummaryInfo() {
       // For example, a three-night stay gives "...FOR 3 NIGHTS"; unusable dates leave the count
       // empty.
       return "SUMMARY OF HOTEL CHARGE FOR " + getNumberOfDays() + " NIGHTS";
	}

	/**
	 * Parses both dates as yyyy-MM-dd and adds each one's zone and DST offsets before subtracting,
	 * so a DST change between the dates does not cut the difference short and drop a day. Division
	 * by 86,400,000 truncates, so three calendar days give 3. The result is an empty string when
	 * either date is blank or parseCalendar returns null.
	 */
	private String getNumberOfDays() {
       Calendar startTime = null;
       Calendar endTime = null;
       Long timeDiffInMilis = null;
       Long days = null;
       if (StringUtils.isNotBlank(this.startTime) && StringUtils.isNotBlank(this.endTime)) {
           startTime = DateFormatter.parseCalendar(this.startTime, "yyyy-MM-dd");
           endTime = DateFormatter.parseCalendar(this.endTime, "yyyy-MM-dd");
       }
       if (startTime != null && endTime != null) {
                timeDiffInMilis = (endTime.getTimeInMillis() + endTime.get(Calendar.ZONE_OFFSET)
                        + endTime.get(Calendar.DST_OFFSET))
                        - (startTime.getTimeInMillis() + startTime.get(Calendar.ZONE_OFFSET)
                        + startTime.get(Calendar.DST_OFFSET));
       }
       if (timeDiffInMilis != null) {
           days = timeDiffInMilis/(24 * 60 * 60 * 1000);
       }
       return days != null ? days.toString() : "";
    }

	@Override
	public String getTax() {
      return price.getTaxWithCurrency();
	}

	@Override
	public String getCancellationPolicies() {
		// Picks the first policy whose type is exactly "CANCELLATION", matched case-sensitively;
		// null when there is none.
		Policy policy = CollectionUtils2.findFirst(
				candidate -> "CANCELLATION".equals(Policy.getType(candidate)), policies);

		return policy != null ? Policy.getDescription(policy) : null;
	}

	public String getApplyDiscount() {
      // Prefixes a minus sign so the discount reads as a deduction.
      return "-" + price.getDiscountAmtWithCurrency();
	}

		@Override
	public String getAmountToPayNow() {
      return price.getAmountToPayNowWithCurrency();
	}
}
