package contact;

/**
 * Callbacks for the contact options.
 */
public interface ContactOptionsCallbacks {

    void navigateToMoreContactOptions();

    /**
     * Called with the tracking key of the phone number that was tapped.
     */
    void trackPhoneNumberClicked(String trackKey);
}
