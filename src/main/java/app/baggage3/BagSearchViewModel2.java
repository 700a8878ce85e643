/*
 * Turns bag search results into queries shown as a list and exposes the chosen one's tracking
 * number, last name and search type through the BagSearchBase contract. updateResults maps the
 * results and raises binding notifications. After that, setSelectedIndex must point at a valid
 * entry before the overridden getters run, since each of them reads results at that index.
 */
package app.baggage3;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import bagsearch.BagSearchResult;
import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Mapper;
import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

import java.util.List;

public class BagSearchViewModel2 extends BagSearchBase {

    /**
     * Starts at -1, meaning no entry has been chosen yet.
     */
    private int selectedIndex = -1;
    private List<BagSearchQuery> results;

    public BagSearchViewModel2(Resources resources) {
        super(resources);
    }

    private static BagSearchQuery toSearchResult(BagSearchResult result) {
        String trackingNumber = result.getBagTag();
        BagSearchType searchType = BagSearchType.BAG_TAG;

        // Fall back to the file reference when no bag tag is present
        if (trackingNumber.isEmpty()) {
            trackingNumber = result.getFileReference();
            // The search type switches along with the number, so a result with an empty bag tag
            // becomes a file-reference query.
            searchType = BagSearchType.FILE_REF;
        }

        return new BagSearchQuery(trackingNumber, result.getLastName(), searchType);
    }

    @NonNull
    private Mapper<BagSearchResult, BagSearchQuery> toResultMapper() {
        return BagSearchViewModel2::toSearchResult;
    }

    @Override
    public BagSearchType getSearchType() {
        return results.get(selectedIndex).getSearchType();
    }

    @Override
    public String getLastName() {
        return results.get(selectedIndex).getLastName();
    }

    @Override
    public String getTrackingNumber() {
        return results.get(selectedIndex).getTrackingNumber();
    }

    @Bindable
    public NoticeState getEmptyVisibility() {
        // Shows the empty notice when the mapped list has no entries; results must have been set
        // by updateResults first.
        return new NoticeBuilder()
                .setVisible(results.isEmpty())
                .getState();
    }

    @Bindable
    public List<BagSearchQuery> getResults() {
        return results;
    }

    public void updateResults(List<BagSearchResult> results) {
        this.results = CollectionUtils2.mapList(toResultMapper(), results);
        // Notifications go out after the list is replaced; selectedIndex is left unchanged by this
        // call.
        notifyPropertyChanged(565);
        notifyPropertyChanged(479);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
