package contract;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.skyMilesEnrollment.booking.BookingDetails;
import com.cynorix.mobile.trips.helper.TripIdentifier;

/**
 * The enrollment confirmation screen as EnrollmentPresenter drives it: the login made for the new
 * member, and where the member goes next.
 */
public interface EnrollmentView {

    BookingDetails getBookingDetails();

    void showLoader(@StringRes int messageId);

    void hideLoader();

    void onLoginSuccess();

    void navigateToLogin();

    void navigateToFindMyTrip();

    void navigateToTripOverview(String tripIdentifier, boolean viewAllTrips, TripIdentifier tripId);

    void openExitLink(int urlType);

    void openMyDeltaTab(MyDeltaTabs tab);
}
