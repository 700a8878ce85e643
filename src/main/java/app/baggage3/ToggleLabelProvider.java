/*
 * Picks the selected or unselected toggle label string id from a flag that starts false and is set
 * by the caller; nothing is notified when it changes.
 */
package app.baggage3;

import com.cynorix.mobile.android.ResourceIds3;

public class ToggleLabelProvider {

    private boolean selected;

    public int getLabelRes() {
        return selected ? ResourceIds3.toggle_label_selected : ResourceIds3.toggle_label_unselected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
