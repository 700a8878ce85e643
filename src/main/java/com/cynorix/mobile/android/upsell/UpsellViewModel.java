/*
 * Display wrapper around one UpsellInfo that subclasses pass in. Each getter reads the info at
 * call time, formatting fares through CurrencyFormatter and choosing the title, seat map channel
 * and fare class text from the upsell type or fare class. Nothing is cached, so changes to the
 * info show on the next call.
 */
package com.cynorix.mobile.android.upsell;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import formatting.CurrencyFormatter;
import com.cynorix.mobile.android.util.ResourceHelper;

/**
 * The {@code UpsellViewModel} responsible for holding the instance of the
 * {@link com.cynorix.mobile.android.upsell.UpsellInfo} and exposing its values
 * for display.
 *
 */
public abstract class UpsellViewModel {
	
	private UpsellInfo upsellInfo;

	public UpsellViewModel(UpsellInfo upsellInfo) {
		this.upsellInfo = upsellInfo;
	}

	private String formatAmount(String amount) {
		return CurrencyFormatter.formatAmount(amount);
	}

	/**
	 * Prefixes the amount with the info's currency code, whereas formatAmount formats the bare
	 * number. This is the only difference between getTotalFareText and getTotalFareAmount.
	 */
	private String formatFareWithCurrency(String amount) {
		return CurrencyFormatter.formatAmountWithCode(upsellInfo.getCurrencyCode(), amount);
	}
	
	public String getFarePerPassengerText() {
		return formatFareWithCurrency(upsellInfo.getFarePerPassenger());
	}
	
	public String getTotalFareText() {
		return formatFareWithCurrency(upsellInfo.getTotalFare());
	}

	public String getTotalFareAmount() {
		return formatAmount(upsellInfo.getTotalFare());
	}
	
	/**
	 * Comfort Plus upsell types get their own title layout and seat map channel; every other type
	 * shares the general ones.
	 */
	public int getUpsellTitleRes() {
		return upsellInfo.getUpsellType().isComfortPlus() ? 
				LayoutIds.COMFORT_PLUS_UPSELL_TITLE : LayoutIds.UPSELL_TITLE;
	}

	public String getCacheKeySuffix() {
        return upsellInfo.getCacheKeySuffix();
    }

    public String getCurrencyCode() {
        return upsellInfo.getCurrencyCode();
    }

	public String getCurrencySymbol() {
		return upsellInfo.getCurrencySymbol();
	}
	
	public String getFareRuleCriteria() {
        return upsellInfo.getFareRuleCriteria();
    }

	public SeatMapChannel getSeatMapChannel() {
		return SeatMapChannel.getUpsellChannel(upsellInfo.getUpsellType().isComfortPlus());
	}
	
    public String getTotalFare() {
		return upsellInfo.getTotalFare();
	}

	public UpsellInfo getUpsellInfo() {
		return upsellInfo;
	}

	public UpsellType getUpsellType() {
		return upsellInfo.getUpsellType();
	}

	/**
	 * Nests two templates: the fare class goes into the fare string, which then goes into the fare
	 * class label. For a Comfort Plus fare class both are discarded and the compare benefits
	 * string is returned. This test checks the fare class through the resource helper, not the
	 * upsell type that the title and channel getters use.
	 */
	public String getFareClassDescription(ResourceHelper resourceHelper) {
		String fareClassLabel = String.format(resourceHelper.getString(StringResources.FARE_STR), upsellInfo.getFareClass());
		String formattedFareClass = String.format(resourceHelper.getString(StringResources.UPSELL_FARE_CLASS_LBL), fareClassLabel);
		return (upsellInfo.isComfortPlusClass(resourceHelper) ?
				resourceHelper.getString(StringResources.COMPARE_BENEFITS) : formattedFareClass);

	}

}
