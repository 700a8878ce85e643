package skymiles;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.skyMilesEnrollment.trips.SkyMilesEnrollmentTripsActivity;
import com.cynorix.mobile.android.view.JoinSkyMilesBanner;

/**
 * Opens SkyMiles enrollment from the purchase confirmation's banner, with the booking, the
 * customer's name, email and phone (which the enrollment form is filled in with) and the miles
 * the trip would earn.
 */
public class JoinSkyMilesClickListener implements JoinSkyMilesBanner.Listener {

    private final Context context;
    private final String recordLocator;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String phone;
    private final String milesOffered;
    private final String originalApp;

    public JoinSkyMilesClickListener(Context context, String recordLocator, String firstName, String lastName,
                                     String email, String phone, String milesOffered, String originalApp) {
        this.context = context;
        this.recordLocator = recordLocator;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.milesOffered = milesOffered;
        this.originalApp = originalApp;
    }

    @Override
    public void onJoinSkyMilesClick() {
        // The extra keys are the ones SkyMilesEnrollmentTripsActivity reads.
        Intent intent = new Intent(context, SkyMilesEnrollmentTripsActivity.class);
        intent.putExtra("recordLocator", recordLocator);
        intent.putExtra("milesOffered", milesOffered);
        intent.putExtra("pnr.firstName", firstName);
        intent.putExtra("pnr.lastName", lastName);
        intent.putExtra("passenger.email", email);
        intent.putExtra("passenger.phone", phone);
        intent.putExtra(SkyMilesEnrollmentTripsActivity.ORIGINAL_APP, originalApp);
        context.startActivity(intent);
    }
}
