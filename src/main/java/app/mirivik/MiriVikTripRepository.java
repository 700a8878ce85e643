/*
 * Trip queries that return UpgradeOptionDetails: all trips, upcoming ones, past ones, or those
 * under one confirmation number. getNextTrip wraps its single result in an Optional for callers to
 * test. getCheckInInfo is the only query that needs a Context, and it returns a StringPair.
 */
package app.mirivik;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.mirivik.models.StringPair;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;

import java.util.List;

public interface MiriVikTripRepository {
    List<UpgradeOptionDetails> getAllTrips();

    StringPair getCheckInInfo(Context context, String confirmationNumber);

    Optional<UpgradeOptionDetails> getNextTrip();

    List<UpgradeOptionDetails> getUpcomingTrips();

    List<UpgradeOptionDetails> getTripsForConfirmationNumber(String confirmationNumber);

    List<UpgradeOptionDetails> getPastTrips();
}
