package com.cynorix.mobile.android.chat;

import android.os.Bundle;

import presenter.FlavorChatPresenter;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;

import profile.AppTheme;

/**
 * Same screen as ChatInitiationFragment with a FlavorChatPresenter.
 */
public class FlavorChatInitiationFragment extends ChatInitiationFragment{

    UserSessionManager sessionManager;

    public static FlavorChatInitiationFragment newInstance() {
        return new FlavorChatInitiationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate already built a ChatPresenter and called retryContent on it. This
        // presenter replaces it for every later call.
        chatInitiationPresenter = new FlavorChatPresenter(this, new AppTheme(new CountryCodeRepository(getContext())),
                new ChatOmniture(new TrackingContext(getActivity().getApplication())), sessionManager);
    }
}
