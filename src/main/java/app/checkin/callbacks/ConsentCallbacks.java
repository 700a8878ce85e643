/*
 * Reports an int consent choice and consent-link taps by title.
 */
package app.checkin.callbacks;

public interface ConsentCallbacks {
    void setConsentAndFinish(int consent);

    void invokeConsentLinkEvent(String title);
}
