package presenters;

import com.cynorix.mobile.android.booking.ShopBookOmniture;

/**
 * Presenter of the SkyMiles enrollment opened from booking: on start it reports the booking
 * confirmation's Join SkyMiles tap that opened the form.
 */
public class BookingPresenter {

    private final ShopBookOmniture omniture;

    public BookingPresenter(ShopBookOmniture omniture) {
        this.omniture = omniture;
    }

    public void start() {
        omniture.trackJoinSkyMilesLink();
    }
}
