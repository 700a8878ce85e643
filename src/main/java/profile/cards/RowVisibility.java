/*
 * Maps three flags to Android visibility values. The third flag makes every part VISIBLE;
 * otherwise each part follows its own flag.
 */
package profile.cards;

import android.view.View;

public class RowVisibility {
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private boolean enabledFlag;

    public RowVisibility(boolean primaryFlag, boolean secondaryFlag, boolean enabledFlag) {
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.enabledFlag = enabledFlag;
    }

    public int getPrimaryVisibility() {
        return (primaryFlag || enabledFlag) ? View.VISIBLE : View.GONE;
    }

    public int getSecondaryVisibility() {
        return (secondaryFlag || enabledFlag) ? View.VISIBLE : View.GONE;
    }

    public int getTertiaryVisibility() {
        // Follows the same flags as the primary part, so (false, true, false) gives GONE here.
        return (primaryFlag || enabledFlag) ? View.VISIBLE : View.GONE;
    }
}
