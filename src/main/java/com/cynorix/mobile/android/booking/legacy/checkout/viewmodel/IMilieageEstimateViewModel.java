package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

/**
 * Interface for providing model for the skyMile display panel.
 */
public interface IMilieageEstimateViewModel {
    String getMQSs();
    String getMQDs();
    String getMQMs();
    String getMiles();
    String getBonusMiles();
    String getBaseMiles();
	/**
	 * Only these two take a Context; the figure getters above return ready strings.
	 */
	String getSkymileNumber(Context ctx);
	String getUserName(Context ctx);
}
