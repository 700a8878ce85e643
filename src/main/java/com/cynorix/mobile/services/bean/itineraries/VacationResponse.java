/*
 * Carries a vacation booking's traveller name, date range, insurance, lists of activities, ground
 * transportation, cars and hotels, and deep links. Gson fills all of these; the only setter is for
 * the start date.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.trips.domain.DeepLink;
import com.cynorix.mobile.trips.domain.VacationActivity;
import com.cynorix.mobile.trips.domain.VacationCar;
import com.cynorix.mobile.trips.domain.VacationGroundTransportation;
import com.cynorix.mobile.trips.domain.VacationHotel;
import com.cynorix.mobile.trips.domain.VacationInsurance;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VacationResponse {
    @Expose
    private String id;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String vacationStartDate;
    @Expose
    private String vacationEndDate;
    @Expose
    private VacationInsurance travelInsurance;
    /**
     * Activities, ground transportation and cars start as empty lists, while hotels and deepLinks
     * start null, so only the latter two are null-checked below.
     */
    @Expose
    private ArrayList<VacationActivity> activities = new ArrayList<>();
    @Expose
    private ArrayList<VacationGroundTransportation> groundTransportations = new ArrayList<>();
    @Expose
    private ArrayList<VacationCar> cars = new ArrayList<>();
    @Expose
    private ArrayList<VacationHotel> hotels;
    @Expose
    private ArrayList<DeepLink> deepLinks;

    /**
     * Returns the stored list itself, so changes made by the caller alter this object; the same
     * holds for cars and ground transportation.
     */
    public List<VacationActivity> getActivities() {
        return activities;
    }

    public List<VacationCar> getCars() {
        return cars;
    }

    /**
     * Builds a new map on each call, keyed by each link's key. A later link with a duplicate key
     * replaces an earlier one, and a null list gives an empty map.
     */
    public Map<String, DeepLink> getDeepLinkMapping() {
        Map<String, DeepLink> mapping = new HashMap<>();
        if (deepLinks == null) return mapping;
        for (DeepLink deepLink : deepLinks) {
            mapping.put(deepLink.getKey(), deepLink);
        }
        return mapping;
    }

    public String getFirstName() {
        return firstName;
    }

    public List<VacationGroundTransportation> getGroundTransportations() {
        return groundTransportations;
    }

    /**
     * Exposes only the first hotel; null when the list is null or empty.
     */
    public VacationHotel getHotel() {
        return hotels != null && !hotels.isEmpty() ? hotels.get(0) : null;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }


    public VacationInsurance getTravelInsurance() {
        return travelInsurance;
    }

    public String getVacationEndDate() {
        return vacationEndDate;
    }

    public String getVacationStartDate() {
        return vacationStartDate;
    }

    public void setVacationStartDate(String vacationStartDate) {
        this.vacationStartDate = vacationStartDate;
    }

}
