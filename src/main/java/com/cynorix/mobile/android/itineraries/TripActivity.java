/*
 * Base for screens that show one trip: it holds that trip's response and reacts to refresh
 * broadcasts. Subclasses hand the response in through setPNRResponse. handleRefreshBroadcast then
 * matches GET_PNR broadcasts against the trip's identifier. On success it reloads the cached copy
 * and calls onPNRRefreshComplete; on failure it shows an error dialog that closes the screen.
 */
package com.cynorix.mobile.android.itineraries;

import android.content.DialogInterface;
import android.content.Intent;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.util.tracking.Omniture;

public abstract class TripActivity extends ItineraryBaseActivity {

	protected GetPNRResponse pnrResponse;
	protected boolean isRefreshTripExtras = false;
	protected boolean isComingFromBooking = false;
	protected TripInfo trip = null;

	public void setPNRResponse(GetPNRResponse pnrResponse, boolean isRefreshTripExtras) {
		this.pnrResponse = pnrResponse;
		this.isRefreshTripExtras = isRefreshTripExtras;
		// Rebuilds trip from the new response so the two start out matching.
		this.trip = new TripInfo(this.pnrResponse);
	}

	@Override
	protected void handleRefreshBroadcast(Intent intent) {
		boolean isRefreshSuccess = intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false);
		// Proceeds only when there is already a response to match against.
		// Otherwise only the loader is hidden.
		if (pnrResponse != null) {
			// Built fresh from the current response, shadowing the field; broadcasts with any
			// other action pass the check below, while GET_PNR ones pass only when their pnr extra
			// equals this identifier.
			TripInfo trip = new TripInfo(pnrResponse);
			//Check for an intent for this itinerary
			if (!intent.getAction().equals("GET_PNR") || intent.getStringExtra("com.cynorix.mobile.android.pnr").equals(trip.getIdentifier())) {
				hideLoader();
				if (isRefreshSuccess) {
					TripsStore db = TripsStore.create(getBaseContext());
					// Replaces the held response with the cached copy; if that trip is no longer
					// cached, the user is sent home instead.
					pnrResponse = db.getCachedPnr(trip.getIdentifier());
					if (pnrResponse == null) {
						DeltaAndroidUIUtils.goHome(TripActivity.this);
						return;
					}
					// The profile flag is set from whether the store holds this trip under both
					// identifiers.
					pnrResponse.setIsProfile(db.hasTrip(trip.getIdentifier(), trip.getTripIdentifier()));
					// The flag read again here is always true on this branch.
					onPNRRefreshComplete(intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false),
							intent.getStringExtra("com.cynorix.mobile.android.errormessagepresent"));
				} else {
					handlePNRRefreshErrors(intent.getStringExtra("com.cynorix.mobile.android.errormessagepresent"));
				}
			}
		} else {
			hideLoader();
		}
	}

    protected void handlePNRRefreshErrors(final String message) {
        new Omniture(getApplication()).trackErrorMessage("my_trips", message);
        showErrorDialogWith(errorMessage(message));
    }

    /**
     * Order matters: a lost connection outranks any server message, and a null message while
     * online yields the generic error.
     */
    private String errorMessage(String message) {
        if (!DeltaApplication.isConnectedToInternet()) {
            return getString(R.string.uikit_no_internet_error);
        }

        if (null == message) {
            return getString(R.string.tech_diff_error);
        }

        return message;
    }

    private void showErrorDialogWith(String message) {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(TripActivity.this);
        builder.setMessage(message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After a booking flow, the trips tab opens before this screen finishes.
                if (isComingFromBooking) {
                    DeltaAndroidUIUtils.goToMyDeltaAndStartActivity(TripActivity.this, MyDeltaTabs.MY_TRIPS_TAB);
                }
                finish();
            }
        });

        // The dialog is not shown once the activity is finishing.
        if (!isFinishing()) {
            builder.show();
        }
    }

	@Override
	protected void applyTheme() {
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}

	protected int getParentContainerResourceId() {
		return R.id.parent_container;
	}

	@Override
	protected boolean shouldRefreshPNR() {
		// Subclasses request a PNR refresh unless they override this.
		return true;
	}

}
