package checkin.flow;

import screens.AutoCheckinScreen;

/**
 * Routes the buttons of the auto check-in passport screen to its view. Bound to the layout as
 * passengerViewModel; the dismiss dialog's buttons call cancelCheckin and doNothing.
 */
public class ValdaTorRouter {
    private final AutoCheckinScreen view;

    public ValdaTorRouter(AutoCheckinScreen view) {
        this.view = view;
    }

    public void openEditPassport() {
        view.navigateToEditPassport();
    }

    public void openHazmat() {
        view.navigateToHazmat();
    }

    /** Asks the user whether to leave auto check-in. */
    public void dismissCheckin() {
        view.dismiss();
    }

    public void cancelCheckin() {
        view.cancelValdaTor();
    }

    /** The user chose to stay: the screen stays as it is. */
    public void doNothing() {
    }
}
