/*
 * Builds analytics strings for the upgrade choices on a My Trips flight. The two-argument
 * constructor copies the first-class and upgrade-available flags from the view model, and
 * getTrackingString combines them with the apply-to-all condition and the checked seat
 * preferences. The comfort plus and first class values come from the view's notice states instead.
 * getTrackingString and appendSeatPreferences read state, so after the one-argument constructor
 * they throw NullPointerException.
 */
package app.tracking2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import app.upgrade.view.UpgradeFlightItem;
import app.upgrade.view.UpgradeListViewModel;
import ui.notice.NoticeState;

public class MyTripsTrackingBuilder {

    private final UpgradeFlightItem view;
    private UpgradeListViewModel state;
    /**
     * Copied once at construction, so later changes to the view model do not update these two
     * flags.
     */
    private boolean firstChecked;
    private boolean dcpChecked;

    public MyTripsTrackingBuilder(@NonNull UpgradeFlightItem view) {
        this.view = view;
    }

    public MyTripsTrackingBuilder(@NonNull UpgradeFlightItem view, @NonNull UpgradeListViewModel state) {
        this.view = view;
        this.state = state;
        firstChecked = state.isFirstClassUpgradeChecked();
        dcpChecked = state.isUpgradeAvailable();
    }

    @NonNull
    private String presentationLabel(NoticeState noticeState) {
        if (!noticeState.isPresented()) {
            // A notice that was never presented yields the empty string, which the public getters
            // turn into null.
            return "";
        }

        return noticeState.isSelected() ? "presented>selected" : "presented>not selected";
    }

    private static boolean isNonEmpty(String seatPreference) {
        return !"".equals(seatPreference);
    }

    /**
     * The filter predicate keeps only non-empty labels. Example: with aisle and window checked,
     * ":DCP-aisle,window" is appended. With none checked, only ":DCP" is appended, because the
     * join is empty.
     */
    StringBuilder appendSeatPreferences(StringBuilder stringBuilder) {
        String dcpAisleTracking = choose(state.isAisePreferenceChecked(), "aisle", "");
        String dcpMiddleTracking = choose(state.isMiddlePreferenceChecked(), "middle", "");
        String dcpWindowTracking = choose(state.isWindowPreferenceChecked(), "window", "");

        stringBuilder.append(":DCP");
        List<String> stringList = new ArrayList<>();
        stringList.add(dcpAisleTracking);
        stringList.add(dcpMiddleTracking);
        stringList.add(dcpWindowTracking);

        String joinedSeatPreferences = TextUtils.join(",", CollectionUtils2.filterList(string -> isNonEmpty(string), stringList));
        if (!StringUtils2.isNullOrEmpty(joinedSeatPreferences)) {
            stringBuilder.append(String.format("-%s", joinedSeatPreferences));
        }
        return stringBuilder;
    }

    public String getComfortPlusTracking() {
        String label = presentationLabel(view.getComfortPlusUpgradeStatus());
        // Example: presented and selected gives "comfortplus:presented>selected". When not
        // presented, the result is null rather than an empty string.
        return label.isEmpty() ? null : "comfortplus:" + label;
    }

    public String getFirstClassTracking() {
        String label = presentationLabel(view.getFirstClassUpgradeStatus());
        return label.isEmpty() ? null : "firstclass:" + label;
    }

    @NonNull
    public String getTrackingString() {
        // Apply to all requires both the enabled flag and the navigation-hidden flag.
        boolean applyToAll = state.isEnabled() && state.isNavigationHidden();
        StringBuilder stringBuilder = new StringBuilder("my trips");

        // Example: both flags set, apply to all, and window only gives "my trips:apply to
        // all:DCP-window:FIRST". The DCP part always comes before FIRST.
        if (firstChecked || dcpChecked) {
            if (applyToAll) {
                stringBuilder.append(":apply to all");
            }

            if (dcpChecked) {
                stringBuilder = appendSeatPreferences(stringBuilder);
            }

            if (firstChecked) {
                stringBuilder.append(":FIRST");
            }
        } else {
            // With neither flag set, the result is exactly "my trips:nothing checked", whatever
            // the seat preferences or apply-to-all state.
            stringBuilder.append(":nothing checked");
        }

        return stringBuilder.toString();
    }

    /**
     * Returns condition when guard is true and other otherwise. This turns each seat checkbox into
     * its label or an empty string.
     */
    String choose(boolean guard, String condition, String other) {
        return !guard ? other : condition;
    }

    public boolean isDcpChecked() {
        return dcpChecked;
    }

    public boolean isFirstChecked() {
        return firstChecked;
    }
}
