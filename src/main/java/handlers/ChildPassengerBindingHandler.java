package handlers;

/**
 * The continue button of the check-in upgrade purchase confirmation: the same way out as the
 * default one, it closes the screen.
 */
public class ChildPassengerBindingHandler extends DefaultClickHandler {
}
