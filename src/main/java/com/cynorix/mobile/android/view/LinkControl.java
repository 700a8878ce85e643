package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tappable link: its title, by default followed by an arrow; tapping it tells the listener.
 */
public class LinkControl extends AppCompatTextView {

    /** Told when the link is tapped. */
    public interface OnLinkControlSelectListener {
        void onLinkControlSelected();
    }

    private static final String ARROW = " \u203A";

    /** State of a link shown as a plain title (a flight number heading): not tappable. */
    public static final int STATE_TITLE = 7002;

    public LinkControl(Context context) {
        super(context);
    }

    public LinkControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title == null ? null : title + ARROW);
    }

    public void setTitleWithoutArrow(String title) {
        setText(title);
    }

    /** Sets how the link shows: {@link #STATE_TITLE} makes it a plain, untappable title. */
    public void setState(int state) {
        setClickable(state != STATE_TITLE);
    }

    public void setOnLinkControlSelectListener(OnLinkControlSelectListener listener) {
        setOnClickListener(listener == null ? null : view -> listener.onLinkControlSelected());
    }
}
