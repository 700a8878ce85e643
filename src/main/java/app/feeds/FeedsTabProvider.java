/*
 * Supplies the default feed tabs, advisories then watching, in a new mutable list on each call.
 */
package app.feeds;

import com.cynorix.mobile.android.feeds.FeedsTab;

import java.util.ArrayList;
import java.util.List;

public class FeedsTabProvider {

    public List<FeedsTab> getDefaultTabs() {
        List<FeedsTab> defaultTabs = new ArrayList<>();
        defaultTabs.add(FeedsTab.ADVISORIES);
        defaultTabs.add(FeedsTab.WATCHING);
        return defaultTabs;
    }

}
