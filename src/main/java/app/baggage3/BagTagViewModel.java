/*
 * Holds one bag tag entry in a list: its name, an optional alternate name, its position among the
 * total, and whether it is selected. Setting the alternate name or the selection raises binding
 * change notifications. The selected and highlight notices both follow the same selected flag.
 */
package app.baggage3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

import java.util.Locale;

public class BagTagViewModel extends BaseObservable {

    private final String name;
    private String alternateName;
    private final int total;
    private final int position;

    private boolean selected;

    public BagTagViewModel(@NonNull String name, @Nullable String alternateName, int itemPosition, int totalItems) {
        this.name = name;
        this.alternateName = alternateName;
        position = itemPosition;
        total = totalItems;
    }

    @Bindable
    public String getDisplayName() {
        // With the feature flag named here enabled, a non-empty alternate name replaces the name;
        // otherwise the name is used.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("bso_android")) {
            return StringUtils2.isNullOrEmpty(alternateName) ? name : alternateName;
        } else {
            return name;
        }
    }

    @Bindable
    public NoticeState getSelectedVisibility() {
        return new NoticeBuilder()
                .setVisible(selected)
                .getState();
    }

    public String getAlternateName() {
        return alternateName;
    }

    @Bindable
    public NoticeState getHighlightVisibility() {
        return new NoticeBuilder()
                .setVisible(selected)
                .getState();
    }

    public String getPositionLabel() {
        // Only lists with more than one item get a label: position 2 of 3 gives "2 of 3", and a
        // single item gives an empty string. The position is printed exactly as it was passed in.
        return total > 1 ? String.format(Locale.US, "%d of %d", position, total) : "";
    }

    public String getUpperName() {
        // Upper-cases with the default locale's rules.
        return name.toUpperCase();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
        // Raises notifications for two generated binding ids after the change, so the views bound
        // to this entry refresh.
        notifyPropertyChanged(48);
        notifyPropertyChanged(305);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(52);
        notifyPropertyChanged(408);
    }
}
