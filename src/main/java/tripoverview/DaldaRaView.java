package tripoverview;

import android.content.Context;

import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.DeepLink;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripOverviewBaseViewModel;

/**
 * The trip overview of a vacation booking: the components of the vacation (hotel, car,
 * activities ...). A component's web page is the vacation's deep link of that up-sell code: its
 * URL path and the data posted to it.
 */
public class DaldaRaView extends TripOverviewBaseViewModel {

    private final TripInfo tripInfo;

    public DaldaRaView(Context context, GetPNRResponse pnrResponse) {
        super(context, pnrResponse);
        tripInfo = new TripInfo(pnrResponse);
    }

    /** The URL path of the vacation's deep link for the up-sell code; null when there is none. */
    @Override
    public String getComponentURI(String bookingReference) {
        DeepLink deepLink = tripInfo.getDeepLink(bookingReference);
        return deepLink == null ? null : deepLink.getUrl();
    }

    /** The data posted with the vacation's deep link for the up-sell code; null when there is none. */
    @Override
    public String getComponentPostData(String bookingReference) {
        DeepLink deepLink = tripInfo.getDeepLink(bookingReference);
        return deepLink == null ? null : deepLink.getPostDataJson();
    }
}
