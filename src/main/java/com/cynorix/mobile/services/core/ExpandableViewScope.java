package com.cynorix.mobile.services.core;

/**
 * Sent when a check box control changes (CheckBoxChangedEvent): whether it is now checked, so a
 * screen can keep its "apply to all" box in step with the others.
 */
public class ExpandableViewScope extends TypedPayload {

    private boolean checked;

    public ExpandableViewScope(String type) {
        super(type);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
