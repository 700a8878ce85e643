package navigation;

/**
 * Screen changes of the international check-in passport step, made by the activity that hosts it
 * on behalf of InternationalCheckInPassportViewModel.
 */
public interface CheckInNavigator {
    /** Opens the passport form for the selected passenger. */
    void showPassportForm();

    /** Leaves the step and returns to check-in. */
    void goBackToCheckIn();

    /** Ends the international flow once every passenger's documents are complete. */
    void terminateIntlFlowWithCompletedDocs();

    /** Ends the international flow while some passenger's documents are still missing. */
    void terminateIntlFlowWithOutCompletedDocs();
}
