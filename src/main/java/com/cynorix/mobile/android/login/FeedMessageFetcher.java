package com.cynorix.mobile.android.login;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.feeds.models.Message;
import com.cynorix.mobile.android.feeds.repositories.FeedMessagesRepository;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.notification.FetchMessagesCallBack;

import java.util.List;

import trips.MessageIdSource;

/**
 * Refreshes the stored message feed when the user leaves login (signed in or not), so the
 * notifications tab and its unread badge are current: the feed of the saved trips' confirmation
 * numbers is fetched and stored by the repository, which tells the bottom bar. As on the
 * notifications tab, nothing is asked when there is neither a saved trip nor a user session.
 */
public class FeedMessageFetcher {

    private final MessageIdSource messageIdSource;
    private final UserSessionManager sessionManager;
    private final FeedMessagesRepository repository;

    /** The country code is the device's; the feed request names none. */
    public FeedMessageFetcher(MessageIdSource messageIdSource, UserSessionManager sessionManager, String countryCode,
                              FeedMessagesRepository repository) {
        this.messageIdSource = messageIdSource;
        this.sessionManager = sessionManager;
        this.repository = repository;
    }

    public void fetchMessages() {
        List<String> confirmationNumbers = messageIdSource.getConfirmationNumbers();
        if (confirmationNumbers.isEmpty() && !sessionManager.isUserSessionAvailable()) {
            return;
        }
        repository.fetchMessages(confirmationNumbers, DeltaAndroidUIUtils.getDeviceResolution(DeltaApplication.getInstance()),
                new FetchMessagesCallBack() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // The repository has stored them and told the bottom bar.
                    }

                    @Override
                    public void onFailure(List<Message> messages) {
                        // The messages stored earlier stay.
                    }
                });
    }
}
