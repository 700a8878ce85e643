package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import text.format.MedallionConfig;

/**
 * Provides a way to derive the appropriate image for a SkyMiles membership tier
 * using the {@link MedallionConfig} config configuration.
 */
public class MembershipTierImageProvider extends SkyMilesTierImageProvider {

    /**
     * These fields are set after super returns, so the base constructor cannot rely on tierCode,
     * baseUrl or useTierIcon.
     */
    public MembershipTierImageProvider(MedallionConfig medallionConfig, UserSessionManager userSessionManager) {
        super(userSessionManager);
        useTierIcon = medallionConfig.isTierIconEnabled();
        tierCode = medallionConfig.getTierCode();
        baseUrl = medallionConfig.getBaseUrl();
    }

}
