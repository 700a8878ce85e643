package upgrade;

import java.util.List;

/**
 * What a complimentary-upgrade request sends: who asks, for which trip, whether the choice applies
 * to every passenger, and the flights with their choices.
 */
public class UpgradeRequestData {
    private final String firstName;
    private final String lastName;
    private final String pnrLocator;
    private final boolean applyToAll;
    private final List<UpgradeFlightData> flights;

    public UpgradeRequestData(String firstName, String lastName, String pnrLocator, boolean applyToAll,
                              List<UpgradeFlightData> flights) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.pnrLocator = pnrLocator;
        this.applyToAll = applyToAll;
        this.flights = flights;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPnrLocator() {
        return pnrLocator;
    }

    public boolean isApplyToAll() {
        return applyToAll;
    }

    public List<UpgradeFlightData> getFlights() {
        return flights;
    }
}
