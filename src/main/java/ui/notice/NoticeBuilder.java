package ui.notice;

import androidx.annotation.StringRes;

/** Builds a {@link NoticeState}; by default hidden, not dismissible and without a message. */
public class NoticeBuilder {

    private boolean visible;
    private boolean dismissible;
    private int messageRes;

    public NoticeBuilder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public NoticeBuilder setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        return this;
    }

    public NoticeBuilder setMessageRes(@StringRes int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public NoticeState getState() {
        return new NoticeState(visible, dismissible, messageRes);
    }
}
