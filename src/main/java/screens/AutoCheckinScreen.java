package screens;

/**
 * The auto check-in passport screen, as its router drives it.
 */
public interface AutoCheckinScreen {

    void navigateToEditPassport();

    void navigateToHazmat();

    /** Asks the user whether to leave auto check-in. */
    void dismiss();

    /** Leaves auto check-in. */
    void cancelValdaTor();
}
