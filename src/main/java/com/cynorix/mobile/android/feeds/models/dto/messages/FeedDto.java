package com.cynorix.mobile.android.feeds.models.dto.messages;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed of messages that the messages service returns.
 */
public class FeedDto {

    @Expose
    private List<MessageDto> messages;

    /** Never null: a feed without messages gives an empty list. */
    public List<MessageDto> getMessages() {
        return messages != null ? messages : new ArrayList<>();
    }
}
