package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.res.Resources;

import com.cynorix.mobile.android.R;

/**
 * Provides access to strings associated with the itineraries activity that
 * originate from resources.
 */
public class ResourceItineraryStrings implements ItineraryStrings {

    /**
     * Strings are looked up on every call rather than cached. The title comes from the mirivik
     * module's resources, and the subtitle from the app's own resources.
     */
    private Resources resources;

    public ResourceItineraryStrings(Resources resources) {
        this.resources = resources;
    }

    /**
     * Retrieves the title for the itineraries list.
     *
     * @return the title for the itineraries list, as a {@link String}
     */
    @Override
    public String getTitle() {
        return resources.getString(com.cynorix.mobile.android.mirivik.R.string.itineraries);
    }

    /**
     * Retrieves the subtitle for the itineraries list.
     *
     * @return the subtitle for the itineraries list, as a {@link String}
     */
    @Override
    public String getSubtitle() {
        return resources.getString(R.string.upcoming_flights);
    }
}
