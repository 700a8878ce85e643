package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The ride-share partner promo: the partner's image, a link that starts linking the SkyMiles
 * account, and the promo's terms link.
 */
public class RideShareView extends LinearLayout {

    private final ImageView rideshareImage;
    private final TextView linkText;
    private final TextView termsText;

    public RideShareView(Context context) {
        this(context, null);
    }

    public RideShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rideshareImage = new ImageView(context);
        rideshareImage.setAdjustViewBounds(true);
        rideshareImage.setVisibility(GONE);
        linkText = new TextView(context);
        termsText = new TextView(context);
        addView(rideshareImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(linkText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(termsText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the partner image fetched from the given address; a null address leaves it hidden. */
    public void setRideshareImageUrl(String url) {
        if (url == null) {
            rideshareImage.setVisibility(GONE);
            return;
        }
        rideshareImage.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(rideshareImage);
    }

    public void setData(String linkTitle, View.OnClickListener linkListener, String termsTitle, View.OnClickListener termsListener) {
        linkText.setText(linkTitle);
        linkText.setOnClickListener(linkListener);
        termsText.setText(termsTitle);
        termsText.setOnClickListener(termsListener);
        setVisibility(VISIBLE);
    }
}
