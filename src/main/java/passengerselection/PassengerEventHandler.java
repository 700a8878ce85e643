package passengerselection;

/**
 * What the passenger selection panel (seat map, legacy passenger selection) does for a tap on a
 * passenger row, on the panel header, on "done" and on "next flight".
 */
public interface PassengerEventHandler {

    void selectPassenger(int position);

    void openControl();

    void done();

    void showNextFlight();
}
