package com.cynorix.mobile.android.feeds.models;

import com.cynorix.mobile.util.db.mapper.Column;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;
import com.cynorix.mobile.util.db.mapper.Table;

import java.util.Map;

import app.trips.cache.DatabaseHelper;

/**
 * A notification shown in the notifications tab, kept in the database; NotificationRepository
 * reads the recent ones by TIME_STAMP. Its table is not delta.db's Notifications (the flight alerts).
 */
@Table("feed_notifications")
public class Notification extends DatabaseRecord<Notification> {

    private Long id;
    private String type;
    private String message;
    private Long timeStamp;
    private String userInfo;
    private boolean readStatus;

    public Notification() {
    }

    /** Built by retrieveByCriteria from one row. */
    public Notification(Map<String, Object> record) {
        super(record);
        Object rowId = record.get("ID");
        id = rowId instanceof Number ? ((Number) rowId).longValue() : null;
        type = (String) record.get("TYPE");
        message = (String) record.get("MESSAGE");
        Object time = record.get("TIME_STAMP");
        timeStamp = time instanceof Number ? ((Number) time).longValue() : null;
        userInfo = (String) record.get("USER_INFO");
        Object read = record.get("READ_STATUS");
        readStatus = read instanceof Boolean ? (Boolean) read
                : read instanceof Number ? ((Number) read).intValue() != 0 : SQLITE_TRUE_VALUE.equals(String.valueOf(read));
    }

    @Column(value = "ID", isPrimaryKey = true, isAutoIncrement = true)
    public Long getId() {
        return id;
    }

    @Column("TYPE")
    public String getType() {
        return type;
    }

    @Column("MESSAGE")
    public String getMessage() {
        return message;
    }

    @Column("TIME_STAMP")
    public Long getTimeStamp() {
        return timeStamp;
    }

    @Column("USER_INFO")
    public String getUserInfo() {
        return userInfo;
    }

    @Column("READ_STATUS")
    public Boolean getReadStatus() {
        return readStatus;
    }

    public int getUnreadCount(DatabaseHelper database) {
        return (int) usingDatabase(database).getNumOfEntries("READ_STATUS = ?", new String[]{SQLITE_FALSE_VALUE});
    }

    public static void markAllAsRead(DatabaseHelper database) {
        Notification notification = new Notification().usingDatabase(database);
        notification.executeRawQuery(String.format("UPDATE %s SET READ_STATUS = %s", notification.tableName(), SQLITE_TRUE_VALUE));
    }
}
