package com.cynorix.mobile.android.checkin.savedstate;

import java.io.Serializable;

/** What the eUpgrade screen keeps across recreation: the index of the selected passenger page. */
public class EUpgradeInstanceState implements Serializable {
    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
