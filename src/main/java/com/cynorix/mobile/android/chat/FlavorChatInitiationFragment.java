/*
 * Reuses the chat start screen but replaces its presenter with a FlyingClubChatPresenter right
 * after the parent's onCreate, so every later view setup and callback goes through that presenter.
 */
package com.cynorix.mobile.android.chat;

import android.os.Bundle;

import app.chat.FlyingClubChatPresenter;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;

import com.cynorix.form.builder.viewdata.CountryPhoneCodeDataProvider;

/**
 * Same screen as ChatInitiationFragment with a FlyingClubChatPresenter.
 */
public class FlavorChatInitiationFragment extends ChatInitiationFragment{

    public static FlavorChatInitiationFragment newInstance() {
        return new FlavorChatInitiationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent's presenter has already run retryContent by this point; the replacement gets
        // its own ChatOmniture instead of sharing the parent's.
        chatInitiationPresenter = new FlyingClubChatPresenter(this, new CountryPhoneCodeDataProvider(new CountryCodeRepository(getContext())),
                new ChatOmniture(new TrackingContext(getActivity().getApplication())), sessionManager);
    }
}
