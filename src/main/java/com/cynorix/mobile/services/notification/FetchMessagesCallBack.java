/*
 * Both outcomes hand back a list of messages, so a failure path can still pass messages.
 */
package com.cynorix.mobile.services.notification;

import com.cynorix.mobile.android.feeds.models.Message;

import java.util.List;

/**
 * Callback for fetching messages
 */
public interface FetchMessagesCallBack {

    void onSuccess(List<Message> messages);

    void onFailure(List<Message> messages);
}
