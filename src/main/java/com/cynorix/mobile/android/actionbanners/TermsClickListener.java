package com.cynorix.mobile.android.actionbanners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import banner.CongratulationsBanner;
import banners.TermsLink;

/**
 * Opens the terms and conditions link of a card offer banner that was tapped. FastActionBannerView
 * shows the banner's links in order and gives each this listener, so the tapped view's text names
 * the link; its page opens in the embedded web view.
 */
public class TermsClickListener implements View.OnClickListener {

    private final CongratulationsBanner banner;

    public TermsClickListener(CongratulationsBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        CharSequence label = ((TextView) view).getText();
        for (TermsLink link : banner.getTermsLinks()) {
            if (link.getText() != null && link.getText().contentEquals(label) && link.getUrl() != null) {
                Context context = view.getContext();
                Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
                intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, DeltaEmbeddedWeb.WEB_VIEW_TYPE_URL_PROVIDED);
                intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, link.getUrl());
                context.startActivity(intent);
                return;
            }
        }
    }
}
