package com.cynorix.mobile.android.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.R;

/**
 * The action button at the foot of the check-in screens. The screen sets its state by number; a
 * tap is broadcast locally (OCI_BUTTON_CONTROL_BROADCAST) with the action under the WHERE extra,
 * which the check-in screens act on:
 * <ul>
 * <li>1 continue, disabled (no passenger selected yet)</li>
 * <li>2 continue with the selected passengers (action 11)</li>
 * <li>3 pay for the selected bags (action 13)</li>
 * <li>5 done choosing the military passengers (action 14)</li>
 * <li>7 continue check-in (action 12)</li>
 * <li>8 continue, disabled (a passenger's documents are incomplete)</li>
 * </ul>
 * Any other state shows no button.
 */
public class OCIButtonControl extends LinearLayout {

    public static final String OCI_BUTTON_CONTROL_BROADCAST = "com.cynorix.mobile.android.checkin.OCI_BUTTON_CONTROL_BROADCAST";
    public static final String WHERE_EXTRA = "com.cynorix.mobile.android.WHERE";

    private final Button button;
    private int state;
    private int action;

    public OCIButtonControl(Context context) {
        super(context);
        setOrientation(VERTICAL);
        button = new Button(context);
        button.setOnClickListener(view -> onButtonClick());
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(0);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 1:
                show(R.string.oci_button_continue, false, 0);
                break;
            case 2:
                show(R.string.oci_button_continue, true, 11);
                break;
            case 3:
                show(R.string.oci_button_pay_for_bags, true, 13);
                break;
            case 5:
                show(R.string.oci_button_done, true, 14);
                break;
            case 7:
                show(R.string.oci_button_continue, true, 12);
                break;
            case 8:
                show(R.string.oci_button_continue, false, 0);
                break;
            default:
                action = 0;
                button.setVisibility(View.GONE);
                break;
        }
    }

    private void show(int label, boolean enabled, int action) {
        this.action = action;
        button.setText(label);
        button.setEnabled(enabled);
        button.setVisibility(View.VISIBLE);
    }

    private void onButtonClick() {
        if (action == 0) {
            return;
        }
        Intent intent = new Intent(OCI_BUTTON_CONTROL_BROADCAST);
        intent.putExtra(WHERE_EXTRA, action);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
