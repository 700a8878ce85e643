/*
 * Holds the upgrade choices for one flight in a numbered list. The constructor copies the flight's
 * request flags, comfort plus preference flags, eligibility and cabin headers into fields, and the
 * setters change only those fields. Each notice getter packs a NoticeState from NoticeBuilder,
 * where visible says whether a row shows and dismissible carries a checked or enabled state read
 * by UpgradeListViewModel. Upgrade statuses, origin, destination and the flight label are read
 * from the flight on each call.
 */
package app.upgrade.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.UpgradeStatus;
import com.cynorix.mobile.services.bean.itineraries.Flight;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class UpgradeFlightItem {
    private final Flight flight;
    /**
     * index is the 1-based position of this flight and total the list size, both set by
     * UpgradeListViewModel.createItems.
     */
    private final int index;
    private final int total;
    private final boolean eligibleForComfortPlusPreferences;
    private final String firstClassCabinHeader;
    private final String comfortPlusCabinHeader;
    /**
     * These flags start from the flight's stored values and then follow the user's choices through
     * the setters.
     */
    private boolean firstBusinessRequested;
    private boolean comfortPlusRequested;
    private boolean comfortPlusPreferencesRequested;
    private boolean aisePreferenceRequested;
    private boolean windowPreferenceRequested;
    private boolean middlePreferenceRequested;

    public UpgradeFlightItem(Flight flight, int index, int total) {
        this.flight = flight;
        this.index = index;
        this.total = total;

        firstBusinessRequested = flight.isFirstBusinessRequested();
        comfortPlusRequested = flight.isComfortPlusRequested();
        comfortPlusPreferencesRequested = flight.isComfortPlusPreferencesRequested();
        aisePreferenceRequested = flight.isComfortPlusPreferenceAiseRequested();
        windowPreferenceRequested = flight.isComfortPlusPreferenceWindowRequested();
        middlePreferenceRequested = flight.isComfortPlusPreferenceMiddleRequested();
        eligibleForComfortPlusPreferences = flight.isEligibleForComfortPlusPreferences();
        firstClassCabinHeader = flight.getFirstClassCabinHeader();
        comfortPlusCabinHeader = flight.getComfortPlusCabinHeader();
    }

    @NonNull
    private NoticeState buildUpgradeStatus(String upgradeStatus, boolean requested) {
        // Only pending statuses (neither confirmed nor ineligible) are shown
        boolean visible =
                upgradeStatus != null &&
                        !UpgradeStatus.UpgradeConfirmed.getText().equalsIgnoreCase(upgradeStatus) &&
                        !UpgradeStatus.NotUpgradeEligible.getText().equalsIgnoreCase(upgradeStatus);
        return new NoticeBuilder().setVisible(visible).setDismissible(requested).getState();
    }

    public String getDestinationCode() {
        return flight.getDestCode();
    }

    public String getComfortPlusCabinHeader() {
        return comfortPlusCabinHeader;
    }

    public NoticeState getAisePreferenceStatus() {
        // The three preference notices share visibility from comfortPlusPreferencesRequested and
        // differ only in which preference flag fills dismissible.
        return new NoticeBuilder().setVisible(comfortPlusPreferencesRequested).setDismissible(aisePreferenceRequested).getState();
    }

    public NoticeState getMiddlePreferenceStatus() {
        return new NoticeBuilder().setVisible(comfortPlusPreferencesRequested).setDismissible(middlePreferenceRequested).getState();
    }

    public NoticeState getWindowPreferenceStatus() {
        return new NoticeBuilder().setVisible(comfortPlusPreferencesRequested).setDismissible(windowPreferenceRequested).getState();
    }

    public String getSeatsSummary(Context context) {
        // Example: the second of three flights passes 2 and 3 into the format string.
        return context.getString(StringResources.flight_position_of_total, index, total);
    }

    public NoticeState getComfortPlusUpgradeStatus() {
        return buildUpgradeStatus(flight.getUpgradeToComfortPlusStatus(), comfortPlusRequested);
    }

    public NoticeState getComfortPlusUpgradeOption() {
        // All three must hold: comfort plus is requested, the "bsoc" feature is enabled, and the
        // flight allows comfort plus preferences; dismissible carries
        // comfortPlusPreferencesRequested.
        boolean visible =
                comfortPlusRequested &&
                        DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc") &&
                        eligibleForComfortPlusPreferences;
        return new NoticeBuilder().setVisible(visible).setDismissible(comfortPlusPreferencesRequested).getState();
    }

    @StringRes
    public int getHeaderStringRes() {
        // The header depends only on the "bsoc" feature flag, not on this flight.
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("bsoc") ? StringResources.bsoc_upgrade_header : StringResources.upgrade_header;
    }

    public String getOriginCode() {
        return flight.getOriginCode();
    }

    public NoticeState getFirstClassUpgradeStatus() {
        return buildUpgradeStatus(flight.getUpgradeToFirstClassStatus(), firstBusinessRequested);
    }

    public String getFirstClassCabinLabel() {
        return firstClassCabinHeader;
    }

    public Flight getFlight() {
        return flight;
    }

    public String getFlightLabel() {
        // Joins airline code and flight number with no space and adds a colon, so code "AB" and
        // number "12" give "AB12:".
        return String.format("%s%s:", flight.getAirline().getCode(), flight.getFlightNo());
    }

    public void setAisePreferenceRequested(boolean selected) {
        this.aisePreferenceRequested = selected;
    }

    public void setMiddlePreferenceRequested(boolean selected) {
        this.middlePreferenceRequested = selected;
    }

    public void setWindowPreferenceRequested(boolean selected) {
        this.windowPreferenceRequested = selected;
    }

    public void setComfortPlusPreferencesRequested(boolean selected) {
        comfortPlusPreferencesRequested = selected;
    }

    public void setComfortPlusRequested(boolean requested) {
        comfortPlusRequested = requested;
    }

    public void setFirstBusinessRequested(boolean requested) {
        firstBusinessRequested = requested;
    }

    /**
     * True when none of the aise, window or middle preferences is chosen.
     */
    private boolean hasNoPreferences() {
        return !aisePreferenceRequested && !windowPreferenceRequested && !middlePreferenceRequested;
    }

    public boolean isComfortPlusPreferenceEligible() {
        // Example: preferences and comfort plus both requested with window chosen gives false;
        // clearing window makes it true.
        return comfortPlusPreferencesRequested && comfortPlusRequested && hasNoPreferences();
    }

    /** An upgrade request for this flight was already sent (the trip's own record, not this item's check boxes). */
    public boolean isRequestSubmitted() {
        return flight.isUpgradeRequested();
    }
}
