/*
 * Read-only holder for the main text, date, type and link data of one message, filled by Gson
 * reflection. Each getter hands back the stored value as it is, so any key absent from the JSON
 * yields null. The nested link and passenger entries are read into their own DTO types in the same
 * pass.
 */
package com.cynorix.mobile.android.feeds.models.dto.messages;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MessageCoreDetailsDto {

    @Expose
    private String alternateMessageDesc;
    @Expose
    private String background;
    @Expose
    private String messageBodyDesc;
    @Expose
    private String messageDate;
    @Expose
    private String messageHeaderDesc;
    @Expose
    private String messageId;
    @Expose
    private String messageLabelText;
    @Expose
    private MessageLinkDto messageLink;
    @Expose
    private String messageStatusText;
    @Expose
    private String messageTime;
    @Expose
    private String messageType;
    @Expose
    private String subType;
    /**
     * Stays null when the JSON has no passenger array, so callers must handle null as well as an
     * empty list.
     */
    @Expose
    private List<PassengerDetailDto> passengerDetails = null;

    public String getAlternateMessageDesc() {
        return alternateMessageDesc;
    }

    public String getBackground() {
        return background;
    }

    public String getMessageBodyDesc() {
        return messageBodyDesc;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public String getMessageHeaderDesc() {
        return messageHeaderDesc;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageLabelText() {
        return messageLabelText;
    }

    public MessageLinkDto getMessageLink() {
        return messageLink;
    }

    public String getMessageStatusText() {
        return messageStatusText;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * Returns the stored list reference itself, so changes made by a caller show up in this
     * object.
     */
    public List<PassengerDetailDto> getPassengerDetails() {
        return passengerDetails;
    }

    public String getSubType() {
        return subType;
    }
}
