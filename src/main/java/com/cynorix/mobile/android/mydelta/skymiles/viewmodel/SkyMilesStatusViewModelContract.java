/*
 * Contract for status view models: visibility getters return View constants, setters supply
 * membership status and section visibilities, and text getters build display strings. In
 * AbstractSkyMilesStatusViewModel, setMembershipStatus must run before getFutureYearText.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import features.FeatureFlags;

import java.util.Map;

public interface SkyMilesStatusViewModelContract {

    boolean isVisible();

    String getStatusText();

    String getFutureYearText();

    int getBannerVisibility();

    int getHeaderVisibility();

    void setMembershipStatus(DaldaRaMembershipStatusInfo membershipStatus);

    void setSectionVisibilities(Map<String, Integer> sectionVisibilities);

    int getProgressVisibility();
    int getDetailsState();
    int getFooterVisibility();
    boolean isSkyPriorityEnabled(FeatureFlags featureFlags);
    int getCardVisibility();
}
