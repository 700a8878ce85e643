package callbacks;

/**
 * Host of the flight-specific product modal, told of the modal's button taps and page swipes
 * (ProductModalActionHandler). The element names are the fixed names the handler passes.
 */
public interface ProductModalListener {

    /** The view-seats link was tapped. */
    void viewSeats(String elementName);

    /** The select button was tapped. */
    void selectFlight(String elementName);

    /** The modal's pager settled on the page at this position. */
    void onPageScroll(int position);
}
