/*
 * Backs the recent searches list: populate maps stored tracking records into row view models, and
 * the search getters then answer for whichever row setCurrentlySelectedPosition picked. The
 * position starts at -1, so populate and a valid selection must both come before getTrackingId,
 * getLastName or getSelectedBagSearchType, which index straight into the list.
 */
package com.cynorix.mobile.android.baggage.viewmodel;

import android.content.res.Resources;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.MapFunction;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;
import com.cynorix.mobile.android.database.baggage.BaggageTrackingRecord;

import java.util.List;

public class BaggageRecentSearchViewModel extends BagSearchViewModel {
    private List<RecentlySearchedBagViewModel> recentlySearchedBagViewModels;
    private int currentlySelectedPosition = -1;

    public BaggageRecentSearchViewModel(Resources resources) {
        super(resources);
    }

    public void populate(List<BaggageTrackingRecord> recentBagTrackingRecords) {
        // Replaces the whole list, then fires two property notifications so bound views re-read
        // the new data.
        recentlySearchedBagViewModels = CollectionUtilities.map(toRecentlySearchedBagViewModels(), recentBagTrackingRecords);

        notifyPropertyChanged(561);
        notifyPropertyChanged(481);
    }

    @Bindable
    public List<RecentlySearchedBagViewModel> getRecentlySearchedBagsViewModels() {
        return recentlySearchedBagViewModels;
    }

    @Bindable
    public ViewState getNoRecentSearchViewState() {
        // Needs populate to have run first; an empty list makes the no-recent-searches view
        // visible.
        return new ViewStateBuilder().visible(recentlySearchedBagViewModels.isEmpty()).build();
    }

    @Override
    public String getTrackingId() {
        return recentlySearchedBagViewModels.get(currentlySelectedPosition).getTrackingId();
    }

    @Override
    public String getLastName() {
        return recentlySearchedBagViewModels.get(currentlySelectedPosition).getLastName();
    }

    @Override
    public BagSearchType getSelectedBagSearchType() {
        return recentlySearchedBagViewModels.get(currentlySelectedPosition).getSearchType();
    }

    public void setCurrentlySelectedPosition(int currentlySelectedPosition) {
        // No range check happens here; the index is only used once a search getter runs.
        this.currentlySelectedPosition = currentlySelectedPosition;
    }

    private MapFunction<BaggageTrackingRecord, RecentlySearchedBagViewModel> toRecentlySearchedBagViewModels() {
        return baggageTrackingRecord -> {
            String trackingId = baggageTrackingRecord.getBagTagNumber();
            BagSearchType searchType = BagSearchType.BAG_TAG;
            // A record with an empty bag tag number is treated as a file reference search.
            // Example: tag "" with reference "ABC123" yields a FILE_REF row whose tracking id is
            // "ABC123".
            if (trackingId.isEmpty()) {
                trackingId = baggageTrackingRecord.getFileReferenceNumber();
                searchType = BagSearchType.FILE_REF;
            }
            return new RecentlySearchedBagViewModel(trackingId, baggageTrackingRecord.getLastName(), searchType);
        };
    }
}
