/*
 * An UpgradeAction whose execute does nothing, used when no action applies.
 */
package app.itinerary.upsell;

public class NoOpUpgradeAction implements UpgradeAction {

    @Override
    public void execute() {

    }
}
