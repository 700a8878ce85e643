/*
 * Read-only access to a trip's confirmation number and its origin and destination codes.
 */
package app.mirivik;

public interface FlightRouteSummary {

    String getConfirmationNumber();

    String getOriginCode();

    String getDestinationCode();
}
