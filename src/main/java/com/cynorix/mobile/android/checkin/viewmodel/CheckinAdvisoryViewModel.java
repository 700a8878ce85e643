package com.cynorix.mobile.android.checkin.viewmodel;

/**
 * The title and message that the check-in advisory screen binds. Either may be null when the
 * screen was started without it.
 */
public class CheckinAdvisoryViewModel {

    private final String title;
    private final String message;

    public CheckinAdvisoryViewModel(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
