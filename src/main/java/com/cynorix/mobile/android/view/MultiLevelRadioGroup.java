package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical radio group whose radio buttons may sit deep inside its rows (a row layout holding a
 * button beside its texts). Checking one button unchecks the others; the listener hears of each
 * button that gets checked.
 */
public class MultiLevelRadioGroup extends LinearLayout {

    private final List<RadioButton> radioButtons = new ArrayList<>();
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private boolean updating;

    public MultiLevelRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiLevelRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /** The position of the checked button among the group's buttons, in the order added, or -1. */
    public int getSelectedRadioButtonIndex() {
        for (int index = 0; index < radioButtons.size(); index++) {
            if (radioButtons.get(index).isChecked()) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectRadioButtons(child);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        radioButtons.clear();
    }

    private void collectRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            radioButtons.add(radioButton);
            radioButton.setOnCheckedChangeListener(this::onButtonCheckedChanged);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                collectRadioButtons(group.getChildAt(index));
            }
        }
    }

    private void onButtonCheckedChanged(CompoundButton button, boolean isChecked) {
        if (updating || !isChecked) {
            return;
        }
        updating = true;
        for (RadioButton other : radioButtons) {
            if (other != button) {
                other.setChecked(false);
            }
        }
        updating = false;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(button, true);
        }
    }
}
