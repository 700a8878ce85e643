package com.cynorix.mobile.android.dralavik.listener;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

/**
 * Callback of an applied eDoc row: the screen that lists the applied documents opens the details
 * of the one the user tapped.
 */
public interface AppliedDralaVikListener {

    void launchViewDetails(DralavikResponseModel dralavikResponseModel);
}
