package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorix.mobile.android.R;

/**
 * The "view more / view less" part of a flight's header (FlightDetailsControl, FlightSchedControl).
 * Tapping its toggle switches between {@link #STATE_EXPANDED} and {@link #STATE_COLLAPSED} and
 * tells the listener, which adds the flight's details above the toggle (index 0) or removes them.
 */
public class FlightViewControl extends LinearLayout {

    public static final int STATE_EXPANDED = 1001;
    public static final int STATE_COLLAPSED = 1002;

    /** Told of every state the control is put in, by a tap or by {@link #setState}. */
    public interface OnChangeStateListener {
        void onStateChanged(int stateCode);
    }

    private final TextView toggle;
    private int state = STATE_COLLAPSED;
    private OnChangeStateListener onChangeStateListener;

    public FlightViewControl(Context context) {
        this(context, null);
    }

    public FlightViewControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toggle = new TextView(context);
        toggle.setPadding(0, 8, 0, 8);
        toggle.setOnClickListener(view -> setState(state == STATE_EXPANDED ? STATE_COLLAPSED : STATE_EXPANDED));
        addView(toggle);
        showToggleText();
    }

    public void setOnChangeStateListener(OnChangeStateListener onChangeStateListener) {
        this.onChangeStateListener = onChangeStateListener;
    }

    public int getState() {
        return state;
    }

    /** Puts the control in the state (1001 expanded, 1002 collapsed) and tells the listener. */
    public void setState(int state) {
        this.state = state;
        showToggleText();
        if (onChangeStateListener != null) {
            onChangeStateListener.onStateChanged(state);
        }
    }

    private void showToggleText() {
        toggle.setText(state == STATE_EXPANDED ? R.string.flight_view_less : R.string.flight_view_more);
    }
}
