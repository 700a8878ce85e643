package app.itinerary.upsell;

/**
 * What a flight card's upgrade or seat-change button does when tapped (UpgradeOptions and
 * SeatChangeBase build one per flight; NoOpUpgradeAction when nothing is allowed).
 */
public interface UpgradeAction {
    void execute();
}
