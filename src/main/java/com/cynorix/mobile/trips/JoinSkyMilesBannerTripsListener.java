/*
 * Handles clicks on the enrollment banner shown in trips, using the trip and passenger details
 * given at construction. A click records a trips tracking action, then starts the enrollment
 * activity, passing the record locator, miles offered, first and last name, and originating app as
 * extras.
 */
package com.cynorix.mobile.trips;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.skyMilesEnrollment.trips.SkyMilesEnrollmentTripsActivity;
import com.cynorix.mobile.android.view.JoinSkyMilesBanner;

public class JoinSkyMilesBannerTripsListener implements JoinSkyMilesBanner.Listener {

    private Context context;
    private String recordLocator;
    private String firstName;
    private String lastName;
    private String milesOffered;
    private String originalApp;


    public JoinSkyMilesBannerTripsListener(Context context, String recordLocator, String firstName, String lastName,
                                           String milesOffered, String originalApp) {
        this.context = context;
        this.recordLocator = recordLocator;
        this.firstName = firstName;
        this.lastName = lastName;
        this.milesOffered = milesOffered;
        this.originalApp = originalApp;
    }

    @Override
    public void onJoinSkyMilesClick() {

        TripsOmniture omniture = new TripsOmniture(context);
        omniture.trackMyTripsAction();

        // The extra keys are plain strings that the receiving activity must read under the same
        // names. No new-task flag is set, so the context needs to be one that can start activities
        // directly.
        Intent intent = new Intent(context, SkyMilesEnrollmentTripsActivity.class);
        intent.putExtra("recordLocator", recordLocator);
        intent.putExtra("milesOffered", milesOffered);
        intent.putExtra("pnr.firstName", firstName);
        intent.putExtra("pnr.lastName", lastName);
        intent.putExtra(SkyMilesEnrollmentTripsActivity.ORIGINAL_APP,
                originalApp);
        context.startActivity(intent);
    }
}
