package app.travel;

import com.cynorix.mobile.services.bean.checkin.EUpgradeClass;
import com.cynorix.mobile.services.bean.checkin.EUpgradeFlightData;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One e-upgrade offer of the check-in's upgrade eligibility answer: the cabin it leads to, the
 * flights it covers, the price per passenger and the code of that price (a currency code, or
 * "MILES"). The offer picked at check-in is kept as CheckInManager's seat map for the purchase
 * confirmation.
 */
public class UpgradeFlightSource implements Serializable {

    @Expose
    private boolean available;

    @Expose
    private EUpgradeClass upgradeClass;

    @Expose
    private String flightCode;

    @Expose
    private Double amount;

    @Expose
    private List<EUpgradeFlightData> flights;

    public boolean isAvailable() {
        return available;
    }

    public EUpgradeClass getUpgradeClass() {
        return upgradeClass;
    }

    public String getFlightCode() {
        return flightCode;
    }

    /** The price for one passenger. */
    public Double getAmount() {
        return amount;
    }

    /** The price for the given number of passengers; null when the offer has no price. */
    public Double getAmountFor(int passengerCount) {
        return amount == null ? null : amount * passengerCount;
    }

    /** Absent flights read as empty. */
    public List<EUpgradeFlightData> getFlights() {
        return flights != null ? flights : new ArrayList<>();
    }
}
