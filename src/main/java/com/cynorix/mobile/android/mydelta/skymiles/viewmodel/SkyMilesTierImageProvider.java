/*
 * Resolves tier artwork: remote URLs built from a base URL, and local drawables chosen by tier
 * code. Subclasses fill tierCode, baseUrl and useTierIcon, and the session flag is captured once
 * at construction.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import uikit.Drawables;

import java.util.Locale;

/**
 * Provides standard images for SkyMiles tiers. Meant to be extended by classes that
 * derive tier from a specific instance of {@link text.format.MedallionConfig}.
 */
public abstract class SkyMilesTierImageProvider {
    /**
     * Package-private fields that subclass constructors such as MembershipTierImageProvider set
     * after this constructor has run.
     */
    String tierCode;
    String baseUrl;
    boolean useTierIcon;
    UserSessionManager userSessionManager;
    /**
     * Captured once at construction; later session changes do not update it.
     */
    boolean userSessionAvailable;


    public SkyMilesTierImageProvider(UserSessionManager userSessionManager) {
        this.userSessionManager = userSessionManager;
        this.userSessionAvailable = userSessionManager.isUserSessionAvailable();
    }

    public String getTierIconUrl(String tierCode) {
        // baseUrl is joined with no separator, so it needs a trailing slash. tierCode is
        // upper-cased with Locale.US, and a null tierCode throws.
        return String.format("%s%s%s%s", baseUrl, "content/dam/mobile/Mobile/", tierCode.toUpperCase(Locale.US), "@2x.png");
    }

    /**
     * Joined with no separator, as in getTierIconUrl, so baseUrl needs a trailing slash here too.
     */
    public String getMoreMilesIconUrl() {
        return baseUrl + "content/dam/mobile/iphone/images/Large/a/MoreMiles@3x.png";
    }

    public Drawable getTierDrawable(Context context) {
        if (useTierIcon) {
            // A null tierCode throws in this switch, so it must be set whenever useTierIcon is
            // true. Unknown codes fall back to the member logo.
            switch (tierCode) {
                case "GM":
                    return ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_flying_blue_logo_gold, null);
                case "DM":
                    // For "DM", the current session's is360TierUser picks one of two drawables;
                    // the session is fetched on each call rather than read from the cached flag.
                    if (userSessionManager.getUserSession().is360TierUser()) {
                        return ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_flying_blue_logo_diamond, null);
                    } else {
                        return ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_flying_blue_logo_diamond_extended, null);
                    }
                case "PM":
                    return ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_flying_blue_logo_platinum, null);
                case "FO":
                    return ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_flying_blue_logo_flying_ops, null);
                default:
                    return ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_flying_blue_logo_member, null);
            }
        } else {
            // With tier icons off, every tier gets the same notification drawable.
            return ResourcesCompat.getDrawable(context.getResources(), Drawables.ic_member_notification, null);
        }

    }
}
