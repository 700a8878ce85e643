package contactus;

import contact.ContactOptionsCallbacks;

/**
 * The contact-us screen's click handler for its data binding: a tapped contact text (a phone
 * number, which the text view itself links for dialling) is recorded under that text, and the
 * link opens the further contact options.
 */
public class ContactUsFragmentBridge {
    private final ContactOptionsCallbacks callbacks;

    public ContactUsFragmentBridge(ContactOptionsCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onTextClicked(String text) {
        callbacks.trackPhoneNumberClicked(text);
    }

    public void onLinkClicked() {
        callbacks.navigateToMoreContactOptions();
    }
}
