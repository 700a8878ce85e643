/*
 * Shared base for status view models. It holds the visibility flags a status card reads, a
 * resource helper for strings, and membership status and section visibilities that are set after
 * construction. Flags start with most sections GONE and details and card VISIBLE; subclasses
 * change them in their constructors and supply getStatusText. setMembershipStatus must run before
 * getFutureYearText, which reads the future program year from that status.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.configurations.Feature;
import features.FeatureFlags;

import java.util.Map;

public abstract class AbstractSkyMilesStatusViewModel implements SkyMilesStatusViewModelContract {


    /**
     * These visibility fields hold View constants such as View.GONE or View.VISIBLE, not booleans.
     */
    protected int primaryVisibility = View.GONE;
    protected int headerVisibility = View.GONE;
    protected int progressVisibility = View.GONE;
    protected int bannerVisibility = View.GONE;
    /**
     * Returned by isVisible; nothing in this class sets it to true.
     */
    protected boolean visible = false;
    protected int detailsState = View.VISIBLE;
    protected int footerVisibility = View.GONE;
    protected ResourceHelper resourceProvider;
    protected int cardVisibility = View.VISIBLE;
    protected DaldaRaMembershipStatusInfo membershipStatus;
    /**
     * Stored as given by setSectionVisibilities; the map reference is kept, not copied.
     */
    protected Map<String, Integer> sectionVisibilities;

    public AbstractSkyMilesStatusViewModel(ResourceHelper resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getFutureYearText() {
        // The resource string is used as a format template with the future program year as its
        // only argument, so a null membershipStatus throws here.
        return String.format(resourceProvider.getString(ResourceIds3.my_sky_miles_future_program_year), membershipStatus.getFutureProgramYear());
    }

    @Override
    public int getBannerVisibility() {
        return bannerVisibility;
    }

    @Override
    public int getHeaderVisibility() {
        return headerVisibility;
    }

    @Override
    public void setMembershipStatus(DaldaRaMembershipStatusInfo membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    @Override
    public void setSectionVisibilities(Map<String, Integer> sectionVisibilities) {
        this.sectionVisibilities = sectionVisibilities;
    }

    @Override
    public int getProgressVisibility() {
        return progressVisibility;
    }

    @Override
    public int getDetailsState() {
        return detailsState;
    }

    @Override
    public int getFooterVisibility() {
        return footerVisibility;
    }

    @Override
    public boolean isSkyPriorityEnabled(FeatureFlags featureFlags) {
        // Depends only on the feature flag; membership status plays no part.
        return featureFlags.isEnabled(Feature.SKY_PRIORITY);
    }

    @Override
    public int getCardVisibility(){
        return cardVisibility;
    }

}
