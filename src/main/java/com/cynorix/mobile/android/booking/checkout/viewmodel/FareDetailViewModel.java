/*
 * Abstract base that only combines the fare-detail property and visibility interfaces; concrete
 * subclasses supply every method.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.IFareDetailViewModelProperties;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.IFareDetailViewModelVisibilities;

public abstract class FareDetailViewModel implements IFareDetailViewModelProperties, IFareDetailViewModelVisibilities {
}
