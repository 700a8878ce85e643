package app.travel;

import com.cynorix.mobile.services.bean.checkin.RetrieveUpgradeEligibilityResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The check-in's e-upgrade eligibility, read from the service's answer: whether an upgrade may be
 * offered, and its first and second upgrade offers (null where the answer has fewer).
 * CheckInManager keeps it as the trip session for the upgrade screen.
 */
public class UpgradeEligibility implements Serializable {

    private final RetrieveUpgradeEligibilityResponse response;

    public UpgradeEligibility(RetrieveUpgradeEligibilityResponse response) {
        this.response = response;
    }

    public boolean isEligible() {
        return response.isEligible();
    }

    public UpgradeFlightSource getFirstFlight() {
        return offerAt(0);
    }

    public UpgradeFlightSource getSecondFlight() {
        return offerAt(1);
    }

    private UpgradeFlightSource offerAt(int index) {
        List<UpgradeFlightSource> offers = response.getUpgradeOffers();
        return offers != null && offers.size() > index ? offers.get(index) : null;
    }
}
