/*
 * Holds the state of the club result screen: the airport name, the rules and guest-permission
 * URLs, the membership types, and the club list. populatePeltaNiaList turns DTOs into club view
 * models and shows all of them. filterPeltaNiaBasedOnSelection narrows the shown list to clubs
 * that have an access value with the chosen type's id, or restores the full list for the ALL id.
 * After each filter it notifies data binding of the filtered list and of the empty-state
 * visibility, which is derived from that list.
 */
package com.cynorix.mobile.android.peltania.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.peltania.model.AccessValue;
import com.cynorix.mobile.android.peltania.model.AccessValueType;
import com.cynorix.mobile.android.peltania.model.AirportPeltaNiaDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AirportSkyClubsResultViewModel extends BaseObservable {

    /**
     * A type whose id equals this string selects every club instead of filtering.
     */
    public static final String ALL = "all";
    /**
     * The master list; it is final and only ever appended to, never cleared.
     */
    private final List<AirportPeltaNiaViewModel> airportPeltaNiaList = new ArrayList<>();
    private String airportName;
    private String peltaNiaRulesUrl;
    private String peltaNiaGuestPermissionsUrl;
    /**
     * Either the very same list object as airportPeltaNiaList or a new list produced by the
     * filter.
     */
    private List<AirportPeltaNiaViewModel> filteredAirportPeltaNiaList = new ArrayList<>();
    private List<AccessValueType> accessValueTypes = new ArrayList<>();

    public String getAirportName() {
        return airportName;
    }

    public List<AirportPeltaNiaViewModel> getAirportPeltaNiaList() {
        return airportPeltaNiaList;
    }

    @Bindable
    public List<AirportPeltaNiaViewModel> getFilteredAirportPeltaNiaList() {
        return filteredAirportPeltaNiaList;
    }

    public List<AccessValueType> getAccessValueTypes() {
        return accessValueTypes;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getPeltaNiaRulesUrl() {
        return peltaNiaRulesUrl;
    }

    public void setPeltaNiaRulesUrl(String peltaNiaRulesUrl) {
        this.peltaNiaRulesUrl = peltaNiaRulesUrl;
    }

    public String getPeltaNiaGuestPermissionsUrl() {
        return peltaNiaGuestPermissionsUrl;
    }

    public void setPeltaNiaGuestPermissionsUrl(String peltaNiaGuestPermissionsUrl) {
        this.peltaNiaGuestPermissionsUrl = peltaNiaGuestPermissionsUrl;
    }


    public void setAccessValueTypes(List<AccessValueType> accessValueTypes) {
        this.accessValueTypes = accessValueTypes;
    }

    /**
     * Appends to the master list, so calling this twice with the same DTOs lists each club twice.
     */
    public void populatePeltaNiaList(Collection<AirportPeltaNiaDTO> airportPeltaNiaDTO) {
        for (AirportPeltaNiaDTO dto : airportPeltaNiaDTO) {
            airportPeltaNiaList.add(new AirportPeltaNiaViewModel(dto));
        }
        // Aliases the master list, so the shown list is everything loaded so far.
        filteredAirportPeltaNiaList = airportPeltaNiaList;
    }

    public void filterPeltaNiaBasedOnSelection(AccessValueType position) {
        if (ALL.equals(position.getId())) {
            filteredAirportPeltaNiaList = airportPeltaNiaList;
        } else {
            // A club is kept if any of its access values has the selected id; for example,
            // selecting id "x" keeps a club whose access values have ids "y" and "x", and drops a
            // club with only "y".
            filteredAirportPeltaNiaList = CollectionUtilities.filter(airportPeltaNiaViewModel ->
                {
                    for (AccessValue accessValue : airportPeltaNiaViewModel.getAccessValues()) {
                        if (position.getId().equals(accessValue.getId())) {
                            return true;
                        }
                    }
                    return false;
                }
                , airportPeltaNiaList
            );
        }
        // generated binding ids of filteredAirportPeltaNiaList and peltaniaNotAvailableVisibility
        notifyPropertyChanged(296);
        notifyPropertyChanged(650);
    }

    @Bindable
    public int getPeltaniaNotAvailableVisibility() {
        // Returns VISIBLE only when the filtered list is empty, for example when no club matches
        // the selected type or when nothing has been loaded yet.
        return filteredAirportPeltaNiaList.isEmpty() ? View.VISIBLE : View.GONE;
    }

}
