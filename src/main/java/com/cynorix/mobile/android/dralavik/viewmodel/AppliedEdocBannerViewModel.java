/*
 * Backs a banner that shows only when text is given: null or empty text yields an empty string and
 * GONE visibility, while any other text is returned unchanged with VISIBLE.
 */
package com.cynorix.mobile.android.dralavik.viewmodel;

import static com.cynorix.mobile.android.basemodule.commons.util.StringUtils.isNullOrEmpty;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class AppliedEdocBannerViewModel extends BaseObservable {

    private String bannerText;

    public AppliedEdocBannerViewModel(String bannerText) {
        this.bannerText = bannerText;
    }

    public String getBannerText() {
        return isNullOrEmpty(bannerText) ? "" : bannerText;
    }

    @Bindable
    public int getBannerVisibility() {
        return isNullOrEmpty(bannerText) ? View.GONE : View.VISIBLE;
    }
}
