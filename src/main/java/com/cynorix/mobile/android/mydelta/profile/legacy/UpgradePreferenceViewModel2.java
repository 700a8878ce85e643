/*
 * Holds the cabin upgrade preference list and derives a display state for each cabin from it.
 * Comfort Plus and First Class each use the first list entry their predicate matches. That entry's
 * eligibility sets visibility and its opt-in sets the dismissible flag, and opt-in changes are
 * written back into the same entry.
 */
package com.cynorix.mobile.android.mydelta.profile.legacy;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;

import java.util.List;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class UpgradePreferenceViewModel2 {

    /**
     * Shared by reference with the caller and with SaveUpgradePreferenceRequest, which reads these
     * entries when it builds the save body.
     */
    private final List<CabinUpgradePreference> preferences;

    public UpgradePreferenceViewModel2(List<CabinUpgradePreference> preferences) {
        this.preferences = preferences;
    }

    public List<CabinUpgradePreference> getPreferences() {
        return preferences;
    }

    @StringRes
    public int getUpgradeLabelRes() {
        return ResourceIds3.comfortPlusUpgradeLabel;
    }

    public NoticeState getComfortPlusState() {
        return buildState(CabinUpgradePreference::isComfortPlus);
    }

    public NoticeState getFirstClassState() {
        return buildState(CabinUpgradePreference::isFirstClass);
    }

    private NoticeState buildState(Matcher2<CabinUpgradePreference> matcher) {
        final CabinUpgradePreference preference = CollectionUtils2.findFirst(matcher, preferences);
        // When no entry matches, the state is invisible and non-dismissible. For example, a list
        // that holds only a Comfort Plus entry hides the First Class box.
        return preference == null ? buildEmptyState() : new NoticeBuilder()
                .setVisible(preference.getEligibilityFlag())
                .setDismissible(preference.getOptIn())
                .getState();
    }

    private NoticeState buildEmptyState() {
        return new NoticeBuilder()
                .setVisible(false)
                .setDismissible(false)
                .getState();
    }

    public void setComfortPlusOptIn(boolean optIn) {
        setOptIn(optIn, CabinUpgradePreference::isComfortPlus);
    }

    public void setFirstClassOptIn(boolean optIn) {
        setOptIn(optIn, CabinUpgradePreference::isFirstClass);
    }

    private void setOptIn(boolean optIn, Matcher2<CabinUpgradePreference> matcher) {
        final CabinUpgradePreference preference = CollectionUtils2.findFirst(matcher, preferences);
        // A cabin with no matching entry is silently ignored. Otherwise the opt-in is stored as
        // the string "Y" or "N".
        if (preference != null) {
            preference.setOptIn(optIn ? "Y" : "N");
        }
    }
}
