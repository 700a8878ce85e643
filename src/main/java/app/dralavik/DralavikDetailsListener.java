/*
 * Callback through which a caller asks for the details of one document model to be opened.
 */
package app.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

public interface DralavikDetailsListener {
    void launchViewDetails(DralavikResponseModel edocModel);
}
