/*
 * Wraps one tracking detail record for a list row and builds the passenger name from it as the
 * last name, a slash, then the first name; for example, last name A and first name B give "A/B",
 * which then goes through the shared name formatter.
 */
package app.baggage3;

import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.util.ListUtils;

public class BaggageTrackingDetailItem {

    private final BaggageTrackingDetailDto detail;

    public BaggageTrackingDetailItem(BaggageTrackingDetailDto detail) {
        this.detail = detail;
    }

    public BaggageTrackingDetailDto getDetail() {
        return detail;
    }

    public String getPassengerName() {
        String name = detail.getLastName() + "/" + detail.getFirstName();
        return ListUtils.formatName(name);
    }
}
