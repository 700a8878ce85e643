package callbacks;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * Told how adding a frequent flyer number to a found trip ended (ItineraryManager.addFrequentFlierNumber).
 */
public interface FrequentFlyerCallback {

    /** The number was sent and the manage cart call answered. */
    void onComplete(BaseResponse response);

    /** The trip could not be found or read, or the call failed; errorMessage may be null. */
    void onError(String errorMessage);
}
