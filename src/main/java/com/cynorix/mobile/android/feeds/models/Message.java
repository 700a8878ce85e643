package com.cynorix.mobile.android.feeds.models;

import com.cynorix.mobile.android.feeds.models.dto.messages.FeedDto;
import com.cynorix.mobile.android.feeds.models.dto.messages.FlightDetailsDto;
import com.cynorix.mobile.android.feeds.models.dto.messages.MessageCoreDetailsDto;
import com.cynorix.mobile.android.feeds.models.dto.messages.MessageDto;
import com.cynorix.mobile.android.feeds.models.dto.messages.PassengerDetailDto;
import com.cynorix.mobile.android.feeds.models.dto.messages.ReferenceDetailsDto;
import com.cynorix.mobile.android.util.DateTimeUtils;
import com.cynorix.mobile.util.db.mapper.Column;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;
import com.cynorix.mobile.util.db.mapper.Table;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.trips.cache.DatabaseHelper;
import logging.Logger2;

/**
 * A message of the messages feed, as shown in the notifications tab and kept in the database for
 * when the feed can't be fetched.
 */
@Table("messages")
public class Message extends DatabaseRecord<Message> {

    private static final String TAG = "Message";

    private String messageId;
    private String title;
    private String messageBody;
    private Long timeStamp;
    private boolean readStatus;
    private String type;
    private String origin;
    private String destination;
    private String flightNumber;
    private String departureDate;
    private String messageLink;
    private String messageLabelText;
    private String backgroundImage;
    private String recordLocator;
    private String firstNameNumber;
    private String lastNameNumber;
    private String salesPartnerId;

    public Message() {
    }

    /** Built by retrieveByCriteria from one row. */
    public Message(Map<String, Object> record) {
        super(record);
        messageId = (String) record.get("message_id");
        title = (String) record.get("title");
        messageBody = (String) record.get("message_body");
        Object time = record.get("time_stamp");
        timeStamp = time instanceof Number ? ((Number) time).longValue() : null;
        Object read = record.get("read_status");
        readStatus = read instanceof Boolean ? (Boolean) read
                : read instanceof Number ? ((Number) read).intValue() != 0 : SQLITE_TRUE_VALUE.equals(String.valueOf(read));
        type = (String) record.get("type");
        origin = (String) record.get("origin");
        destination = (String) record.get("destination");
        flightNumber = (String) record.get("flight_number");
        departureDate = (String) record.get("departure_date");
        messageLink = (String) record.get("message_link");
        messageLabelText = (String) record.get("message_label_text");
        backgroundImage = (String) record.get("background_image");
        recordLocator = (String) record.get("record_locator");
        firstNameNumber = (String) record.get("first_name_number");
        lastNameNumber = (String) record.get("last_name_number");
        salesPartnerId = (String) record.get("sales_partner_id");
    }

    @Column(value = "message_id", isPrimaryKey = true)
    public String getMessageId() {
        return messageId;
    }

    @Column("title")
    public String getTitle() {
        return title;
    }

    @Column("message_body")
    public String getMessageBody() {
        return messageBody;
    }

    @Column("time_stamp")
    public Long getTimeStamp() {
        return timeStamp;
    }

    @Column("read_status")
    public Boolean getReadStatus() {
        return readStatus;
    }

    @Column("type")
    public String getType() {
        return type;
    }

    @Column("origin")
    public String getOrigin() {
        return origin;
    }

    @Column("destination")
    public String getDestination() {
        return destination;
    }

    @Column("flight_number")
    public String getFlightNumber() {
        return flightNumber;
    }

    @Column("departure_date")
    public String getDepartureDate() {
        return departureDate;
    }

    @Column("message_link")
    public String getMessageLink() {
        return messageLink;
    }

    @Column("message_label_text")
    public String getMessageLabelText() {
        return messageLabelText;
    }

    @Column("background_image")
    public String getBackgroundImage() {
        return backgroundImage;
    }

    @Column("record_locator")
    public String getRecordLocator() {
        return recordLocator;
    }

    @Column("first_name_number")
    public String getFirstNameNumber() {
        return firstNameNumber;
    }

    @Column("last_name_number")
    public String getLastNameNumber() {
        return lastNameNumber;
    }

    @Column("sales_partner_id")
    public String getSalesPartnerId() {
        return salesPartnerId;
    }

    public void saveToDatabase(DatabaseHelper database) {
        usingDatabase(database).save();
    }

    public int getUnreadCount(DatabaseHelper database) {
        return (int) usingDatabase(database).getNumOfEntries("read_status = ?", new String[]{SQLITE_FALSE_VALUE});
    }

    public static void markAllAsRead(DatabaseHelper database) {
        Message message = new Message().usingDatabase(database);
        message.executeRawQuery(String.format("UPDATE %s SET read_status = %s", message.tableName(), SQLITE_TRUE_VALUE));
    }

    public static List<Message> retrieveAll(DatabaseHelper database) {
        try {
            return new ArrayList<>(new Message().usingDatabase(database)
                    .retrieveByCriteria(Message.class, null, null, null, "time_stamp DESC"));
        } catch (ReflectiveOperationException e) {
            Logger2.log(TAG, e, 6);
            return new ArrayList<>();
        }
    }

    /** The feed's messages as messages, in the feed's order; none is saved. */
    public static List<Message> createFromFeed(FeedDto feed) {
        List<Message> messages = new ArrayList<>();
        for (MessageDto dto : feed.getMessages()) {
            messages.add(fromDto(dto));
        }
        return messages;
    }

    /** Read the same way as FeedMessagesRepository saves a message. */
    private static Message fromDto(MessageDto dto) {
        Builder builder = new Builder();
        MessageCoreDetailsDto core = dto.getMessageCoreDetails();
        if (core != null) {
            builder.messageId(core.getMessageId())
                    .title(core.getMessageHeaderDesc())
                    .message(core.getMessageBodyDesc())
                    .timeStamp(new DateTime(DateTimeUtils.formatTime(core.getMessageDate(), core.getMessageTime())).getMillis())
                    .readStatus(!"UNREAD".equals(core.getMessageStatusText()))
                    .type(core.getMessageType() != null ? core.getMessageType().toUpperCase(Locale.US) : null)
                    .messageLink(core.getMessageLink() != null ? core.getMessageLink().getUrlAdr() : null)
                    .messageLabel(core.getMessageLabelText())
                    .backgroundImage(core.getBackground());
            List<PassengerDetailDto> passengers = core.getPassengerDetails();
            if (passengers != null && !passengers.isEmpty()) {
                builder.message.firstNameNumber = passengers.get(0).getFirstNameNum();
                builder.message.lastNameNumber = passengers.get(0).getLastNameNum();
            }
        }
        FlightDetailsDto flight = dto.getFlightDetails();
        if (flight != null) {
            builder.origin(flight.getFlightOriginCode())
                    .destination(flight.getFlightDestinationCode())
                    .flightNumber(flight.getFlightNum())
                    .departureDate(flight.getFlightDepartureDate());
            builder.message.recordLocator = flight.getConfirmationNumber();
        }
        ReferenceDetailsDto reference = dto.getReferenceDetails();
        if (reference != null) {
            builder.message.salesPartnerId = reference.getSalesPartnerId();
        }
        return builder.build();
    }

    public static class Builder {
        private final Message message = new Message();

        public Builder messageId(String messageId) {
            message.messageId = messageId;
            return this;
        }

        public Builder title(String title) {
            message.title = title;
            return this;
        }

        public Builder message(String messageBody) {
            message.messageBody = messageBody;
            return this;
        }

        public Builder timeStamp(long timeStamp) {
            message.timeStamp = timeStamp;
            return this;
        }

        public Builder readStatus(boolean readStatus) {
            message.readStatus = readStatus;
            return this;
        }

        public Builder type(String type) {
            message.type = type;
            return this;
        }

        public Builder origin(String origin) {
            message.origin = origin;
            return this;
        }

        public Builder destination(String destination) {
            message.destination = destination;
            return this;
        }

        public Builder flightNumber(String flightNumber) {
            message.flightNumber = flightNumber;
            return this;
        }

        public Builder departureDate(String departureDate) {
            message.departureDate = departureDate;
            return this;
        }

        public Builder messageLink(String messageLink) {
            message.messageLink = messageLink;
            return this;
        }

        public Builder messageLabel(String messageLabelText) {
            message.messageLabelText = messageLabelText;
            return this;
        }

        public Builder backgroundImage(String backgroundImage) {
            message.backgroundImage = backgroundImage;
            return this;
        }

        public Message build() {
            return message;
        }
    }
}
