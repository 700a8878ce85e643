package com.cynorix.mobile.android.checkin.model;

/** A seat option (aisle, window, middle) of an upgrade cabin. The response's default flag is the starting selection. */
public class UpgradeOption {
    private String key;
    private String description;
    private boolean defaultSelection;
    private boolean requested;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDefaultSelection() {
        return defaultSelection;
    }

    public boolean isRequested() {
        return requested;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public void setDefault(boolean isDefault) {
        this.defaultSelection = isDefault;
    }
}
