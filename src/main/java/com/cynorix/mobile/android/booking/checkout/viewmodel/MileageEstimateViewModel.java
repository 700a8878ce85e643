/*
 * Abstract base that only joins the two mileage-estimate interfaces, leaving every method to
 * concrete subclasses.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.IMileageEstimateVisibilities;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.IMilieageEstimateViewModel;

public abstract class MileageEstimateViewModel  implements IMileageEstimateVisibilities, IMilieageEstimateViewModel {
}
