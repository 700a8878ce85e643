/*
 * Vertical LinearLayout that inflates a generated data-binding layout and hands itself to it,
 * exposing the session user's balance, display name and number through getters. The constructor
 * stores the context and session manager before initialize runs, since layoutView inflates with
 * the context's inflater and the binding reads the getters.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.util.ListUtils;

import app.databinding.SkyMilesControlBinding;

public class SkyMilesControl extends LinearLayout {

    public static final String ZERO_BALANCE = "0";
    private Context context;
    private LayoutInflater layoutInflater;
    private UserSessionManager sessionManager;

    public SkyMilesControl(Context context, UserSessionManager sessionManager) {
        super(context);
        this.context = context;
        this.sessionManager = sessionManager;
        initialize();
    }

    /**
     * Initializes the control.
     */
    private void initialize() {
        setOrientation(VERTICAL);
        layoutInflater = LayoutInflater.from(context);
        layoutView();
    }

    /**
     * Layout inflation happens here.
     */
    private void layoutView() {
        final SkyMilesControlBinding skyMilesControlBinding = SkyMilesControlBinding.inflate(layoutInflater);
        // The binding receives this control as its variable, so the layout can read the getters
        // below.
        skyMilesControlBinding.setSkyMilesControl(this);
        addView(skyMilesControlBinding.getRoot());
    }

    public String getSkyMilesBalance() {
        if (sessionManager.isUserSessionAvailable()) {
            // A null or empty balance is shown as ZERO_BALANCE, then passed through
            // ListUtils.formatNumber into the skyMilesBalance string; with no session an empty
            // string is returned instead.
            String value = StringUtils2.isNullOrEmpty(sessionManager.getUserSession().getSmBalance())?
                    ZERO_BALANCE : sessionManager.getUserSession().getSmBalance();
            return getContext().getString(ResourceIds3.skyMilesBalance, ListUtils.formatNumber(value));
        }else
        {
            return "";
        }
    }

    public String getSkyMilesMember() {
        return StringUtils2.defaultIfNull(sessionManager.getUserSession().getSmDisplayName());
    }

    public String getSkyMilesNumber() {
        return StringUtils2.defaultIfNull(sessionManager.getUserSession().getSmNumber());
    }
}
