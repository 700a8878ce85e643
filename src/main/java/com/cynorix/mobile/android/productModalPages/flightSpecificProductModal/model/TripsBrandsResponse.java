/*
 * Gson target for one element of the trips brands JSON array. TripsBrandsRepository reads only the
 * first element. It uses the short brand name as the cabin name and re-serializes the whole object
 * into a FlightSpecificBrandViewModel. The field names here therefore decide what data reaches
 * that view model. Any field missing from the JSON stays null.
 */
package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.MealViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * {@link ProguardJsonMappable} representation of a trips brands response.
 */
public class TripsBrandsResponse implements ProguardJsonMappable {

    /**
     * Becomes the cabin name shown for the brand.
     */
    @Expose
    private String shortBrandPrimaryName;
    @Expose
    private String id;
    /**
     * The meal, seat and media types are view model classes filled straight from the JSON, so
     * their field names must match the response.
     */
    @Expose
    private List<MealViewModel> meals;
    @Expose
    private String shortBrandDescription;
    @Expose
    private String disclaimer;
    @Expose
    private String superHeader;
    /**
     * The image URL is kept as a plain string; it is neither checked nor loaded here.
     */
    @Expose
    private String heroImageUrl;
    /**
     * Nested objects are filled recursively by Gson and stay null when the key is absent.
     */
    @Expose
    private SeatExperienceViewModel seatExperience;
    @Expose
    private MediaExperienceViewModel mediaExperience;

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getHeroImageUrl() {
        return heroImageUrl;
    }

    public String getId() {
        return id;
    }

    public List<MealViewModel> getMeals() {
        return meals;
    }

    public MediaExperienceViewModel getMediaExperience() {
        return mediaExperience;
    }

    public SeatExperienceViewModel getSeatExperience() {
        return seatExperience;
    }

    public String getShortBrandDescription() {
        return shortBrandDescription;
    }

    public String getShortBrandPrimaryName() {
        return shortBrandPrimaryName;
    }

    public String getSuperHeader() {
        return superHeader;
    }

    /**
     * The setters allow building a response without JSON; parsing itself fills the fields
     * directly.
     */
    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setHeroImageUrl(String heroImageUrl) {
        this.heroImageUrl = heroImageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMeals(List<MealViewModel> meals) {
        this.meals = meals;
    }

    public void setMediaExperience(MediaExperienceViewModel mediaExperience) {
        this.mediaExperience = mediaExperience;
    }

    public void setSeatExperience(SeatExperienceViewModel seatExperience) {
        this.seatExperience = seatExperience;
    }

    public void setShortBrandDescription(String shortBrandDescription) {
        this.shortBrandDescription = shortBrandDescription;
    }

    public void setShortBrandPrimaryName(String shortBrandPrimaryName) {
        this.shortBrandPrimaryName = shortBrandPrimaryName;
    }

    public void setSuperHeader(String superHeader) {
        this.superHeader = superHeader;
    }
}
