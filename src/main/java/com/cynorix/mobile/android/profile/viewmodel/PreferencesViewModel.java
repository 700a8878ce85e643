/*
 * Builds display text for a customer's travel preferences: seat preference, home airport and cabin
 * upgrade choices. The constructor copies the preferences, looks up the airport name in the
 * airport database when a code is present, and prepares a resource helper and a map from cabin
 * codes "F", "W" and "P" to their names. With null preferences all of this is skipped and every
 * field stays null. The getters fall back to "Add" for missing values. equals and hashCode use
 * only the home airport name and the seat preference.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;
import com.cynorix.mobile.services.bean.profile.Preferences;
import com.cynorix.mobile.services.bean.profile.SeatPreferenceType;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PreferencesViewModel {
    private SeatPreferenceType seatPreference;
    private String homeAirportCode;
    private String homeAirportName;
    private List<CabinUpgradePreference> cabinUpgradePreferences;
    private ResourceHelper stringResolver;
    /**
     * Values are stored as Object, so lookupCabinName casts them back to String.
     */
    private Map<String, Object> cabinNames;

    public PreferencesViewModel(Preferences preferences, Context context) {
        if (preferences != null) {
            this.seatPreference = preferences.seatPreferenceType();
            this.homeAirportCode = preferences.getUserProvidedPrefHomeArptCd();
            if (this.homeAirportCode != null) {
                // The name stays null when the database has no entry for the code, and
                // getHomeAirportName then shows "Add".
                this.homeAirportName = lookupAirportName(context, this.homeAirportCode);
            }

            cabinUpgradePreferences = preferences.getCabinUpgradePreferences();
            stringResolver = new ResourceHelper(context);
            cabinNames = CollectionUtils2.toMap(CollectionUtils2.pair("F", stringResolver.getString(StringResources.cabinCodeFName)),
                    CollectionUtils2.pair("W", stringResolver.getString(StringResources.cabinCodeWName)),
                    CollectionUtils2.pair("P", stringResolver.getString(StringResources.cabinCodePName)));
        }
    }

    private String lookupAirportName(Context context, String homeAirportCode) {
        IAirportDatabaseManager airportDatabaseManager = IAirportDatabaseManager.getAirportDatabaseInstance(context);
        AirportsItem airport = airportDatabaseManager.getAirportsItem(context, homeAirportCode);
        return airport != null ? airport.getName() : null;
    }

    public String getHomeAirportName() {
        return homeAirportName == null ? "Add" : homeAirportName;
    }

    public String getHomeAirportCode() {
        return homeAirportCode;
    }

    public SeatPreferenceType getSeatPreference() {
        return seatPreference;
    }

    public String getSeatPreferenceValue() {
        return seatPreference != null ? seatPreference.value() : "Add";
    }

    /**
     * With no upgrade list, the result depends on the constructor input: null preferences leave
     * stringResolver null and give "Add", and otherwise the no-upgrades resource text is returned.
     * The list is sorted in place in CabinUpgradePreference's natural order. Each eligible,
     * opted-in cabin then appends a newline followed by its name, and substring(1) drops the
     * leading newline. Example: cabins "F" and "W" opted in give their two names separated by one
     * newline, and none opted in gives the no-upgrades text.
     */
    public String getCabinUpgradeSummary() {
        StringBuilder building = new StringBuilder("");
        if (cabinUpgradePreferences == null) {
            return stringResolver == null ? "Add" : stringResolver.getString(StringResources.noCabinUpgrades);
        }
        Collections.sort(cabinUpgradePreferences);

        CollectionUtils2.forEachInList(
                cabin -> appendCabinLine(building, cabin),
                cabinUpgradePreferences);
        String result = building.toString();
        return result.equals("") ? stringResolver.getString(StringResources.noCabinUpgrades) : result.substring(1);
    }

    private String lookupCabinName(String cabinName) {
        return (String) cabinNames.get(cabinName);
    }

    private void appendCabinLine(StringBuilder building, CabinUpgradePreference cabin) {
        if (isEligibleAndOptedIn(cabin)) {
            building.append("\n" + lookupCabinName(cabin.getCabinName()));
        }
    }

    /**
     * True when at least one cabin is eligible, whether or not the customer opted in.
     */
    public boolean hasEligibleCabinUpgrade() {
        return CollectionUtils2.anyMatch(PreferencesViewModel::isEligible, cabinUpgradePreferences);
    }

    private static boolean isEligible(CabinUpgradePreference cabinOption) {
        return cabinOption.getEligibilityFlag();
    }

    /**
     * A cabin appears in the summary only when both flags are set; eligibility alone counts only
     * for hasEligibleCabinUpgrade.
     */
    private boolean isEligibleAndOptedIn(CabinUpgradePreference cabinUpgradePreference) {
        return cabinUpgradePreference.getEligibilityFlag() && cabinUpgradePreference.getOptIn();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        PreferencesViewModel that = (PreferencesViewModel) o;

        return (homeAirportName != null ? homeAirportName.equals(that.homeAirportName)
                : that.homeAirportName == null) && seatPreference == that.seatPreference;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal models get equal hash codes.
        int result = homeAirportName != null ? homeAirportName.hashCode() : 0;
        result = 31 * result + (seatPreference != null ? seatPreference.hashCode() : 0);
        return result;
    }
}
