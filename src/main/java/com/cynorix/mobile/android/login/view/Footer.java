package com.cynorix.mobile.android.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.login.StringIds;

/**
 * The footer of the legacy login screen: a "Contact us" link handed to the screen's
 * FooterClickListener.
 */
public class Footer extends LinearLayout {

    private final TextView contactUs;

    public Footer(Context context, AttributeSet attrs) {
        super(context, attrs);
        contactUs = new TextView(context);
        contactUs.setText(StringIds.contactUs);
        addView(contactUs);
    }

    public void setFooterClickListener(FooterClickListener listener) {
        contactUs.setOnClickListener(view -> listener.onContactUsClicked(getContext()));
    }
}
