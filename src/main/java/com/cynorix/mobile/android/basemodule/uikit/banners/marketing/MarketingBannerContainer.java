package com.cynorix.mobile.android.basemodule.uikit.banners.marketing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;

import banner.marketing.MarketingBanner;

/**
 * A content marketing banner on the checkout, confirmation and flight search screens: its picture,
 * header, description and link, on the banner's own background and border colours. A tap on the
 * link opens the banner's url.
 */
public class MarketingBannerContainer extends LinearLayout {

    private final ImageFetcherView imageView;
    private final TextView headerView;
    private final TextView descriptionView;
    private final TextView linkView;
    private EnvironmentsManager environmentsManager;

    public MarketingBannerContainer(Context context) {
        this(context, null);
    }

    public MarketingBannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ImageFetcherView(context);
        headerView = new TextView(context);
        descriptionView = new TextView(context);
        linkView = new TextView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(linkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Where a banner link given as a path (no scheme) is resolved, against its CDN server. */
    public void setEnvironmentsManager(EnvironmentsManager environmentsManager) {
        this.environmentsManager = environmentsManager;
    }

    public void setMarketingBannerViewModel(MarketingBanner banner) {
        imageView.setDefaultResourceId(banner.getPlaceholder());
        if (TextUtils.isEmpty(banner.getImageUrl())) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            imageView.setUrl(banner.getImageUrl());
        }
        showText(headerView, banner.getHeaderText());
        showText(descriptionView, banner.getDescription());
        showText(linkView, banner.getLinkText().orNull());
        String linkUrl = banner.getLinkUrl().orNull();
        linkView.setOnClickListener(TextUtils.isEmpty(linkUrl) ? null : view -> openLink(linkUrl));

        GradientDrawable background = new GradientDrawable();
        background.setColor(parseColor(banner.getBackgroundColor(), Color.WHITE));
        background.setStroke(Math.round(getResources().getDisplayMetrics().density),
                parseColor(banner.getBorderColor(), Color.LTGRAY));
        setBackground(background);
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private void openLink(String linkUrl) {
        Uri uri = Uri.parse(linkUrl);
        if (uri.getScheme() == null && environmentsManager != null) {
            String server = environmentsManager.getCdnServerUrl();
            String base = server.endsWith("/") ? server : server + "/";
            uri = Uri.parse(base + (linkUrl.startsWith("/") ? linkUrl.substring(1) : linkUrl));
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No app on the device opens the link: the tap does nothing.
        }
    }
}
