/*
 * Builds the chat initiation presenter with a fixed program name: the view, phone code provider
 * and analytics object are forwarded unchanged to ChatInitiationPresenter, together with the
 * constant declared here.
 */
package com.cynorix.mobile.android.chat.presenter;

import com.cynorix.form.builder.viewdata.CountryPhoneCodeDataProvider;
import com.cynorix.mobile.android.chat.ChatOmniture;
import com.cynorix.mobile.android.chat.view.ChatInitiationView;

public class FlavorChatInitiationPresenter extends ChatInitiationPresenter {

    public static final String VS_FLYING_CLUB_PROGRAM_NAME = "Flying Club Number";

    public FlavorChatInitiationPresenter(ChatInitiationView chatInitiationView, CountryPhoneCodeDataProvider phoneCodeDataProvider, ChatOmniture chatOmniture) {
        super(chatInitiationView, phoneCodeDataProvider, chatOmniture, VS_FLYING_CLUB_PROGRAM_NAME);
    }
}
