/*
 * Turns an optional flight-search Banner into the EDP banner's text and visibility; it shows only
 * when the banner and its EDP part exist and the text is not empty.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightsearch.model.Banner;

public class ExpressCheckoutBannerViewModel {

    /**
     * Must be a non-null Optional. Absent means no banner at all.
     */
    private Optional<Banner> banner;

    public boolean hasEdpBanner() {
        return banner.isPresent() && banner.get().getEdpBanner() != null && !StringUtils2.isEmpty(getBannerText());
    }

    private String getBannerText() {
        return banner.get().getEdpBanner().getEdpBannerText();
    }

    public String getEdpBannerText() {
        // Returns "" rather than reading the banner whenever hasEdpBanner fails, so callers need
        // not check presence first.
        return hasEdpBanner() ? getBannerText() : "";
    }

    public int getEdpBannerVisibility() {
        return hasEdpBanner() ? View.VISIBLE : View.GONE;
    }

    public ExpressCheckoutBannerViewModel(Optional<Banner> banner) {
        this.banner = banner;
    }
}
