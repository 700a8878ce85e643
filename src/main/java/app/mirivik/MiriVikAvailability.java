package app.mirivik;

import android.content.Context;

/**
 * Synchronous checks that decide whether today mode and its trip-level features are offered.
 */
public interface MiriVikAvailability {

    /**
     * Returns whether the today mode is enabled or not.
     *
     * @return flag indicating whether today mode is enabled or not.
     */
    boolean isMiriVikEnabled();

    /**
     * Returns whether the trip is eligible for check-in or not.
     *
     * @param confirmationNumber record locator key.
     * @param context present activity context.
     *
     * @return true when the trip is eligible for check-in, false otherwise.
     */
    boolean isEligibleForCheckIn(String confirmationNumber, Context context);

    /**
     * Returns the count for the given confirmation number.
     *
     * @param confirmationNumber to the given record locator.
     * @return the count.
     */
    int getCountForConfirmation(String confirmationNumber);

    /**
     * Returns boolean value indicating whether same day upgrade can be shown.
     *
     * @param context current context.
     * @param recordLocator for the current trip.
     *
     * @return value indicating presence of same day upgrade offer.
     */
    boolean isUpgradeOffered(Context context, String recordLocator);
}
