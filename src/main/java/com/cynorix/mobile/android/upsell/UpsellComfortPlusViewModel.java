package com.cynorix.mobile.android.upsell;

/**
 * The {@code UpsellComfortPlusViewModel} is responsible abstract the
 * {@link UpsellInfo} domain model for Comfort Plus type.
 *
 */
public class UpsellComfortPlusViewModel extends UpsellViewModel {
	
	public UpsellComfortPlusViewModel(UpsellInfo upsellInfo) {
		super(upsellInfo);
	}

	/**
	 * Comfort Plus upsell allows at most 8 passengers.
	 */
	public int getMaxPassengers() {
		return 8;
	}

}
