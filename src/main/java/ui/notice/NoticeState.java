package ui.notice;

import android.view.View;

/**
 * A notice or option on a screen: whether it is shown (presented), whether it is chosen
 * (dismissible, also read as selected or enabled), and its message. Built by {@link NoticeBuilder}.
 */
public class NoticeState {

    private final boolean visible;
    private final boolean dismissible;
    private final int messageRes;

    NoticeState(boolean visible, boolean dismissible, int messageRes) {
        this.visible = visible;
        this.dismissible = dismissible;
        this.messageRes = messageRes;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isPresented() {
        return visible;
    }

    /** View.VISIBLE or View.GONE. */
    public int getVisibility() {
        return visible ? View.VISIBLE : View.GONE;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isSelected() {
        return dismissible;
    }

    public boolean isEnabled() {
        return dismissible;
    }

    /** The message's string resource, 0 when there is none. */
    public int getMessageRes() {
        return messageRes;
    }
}
