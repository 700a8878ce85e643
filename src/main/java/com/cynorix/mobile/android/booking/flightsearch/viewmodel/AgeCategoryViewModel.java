/*
 * Turns one passenger type into the bindable texts of a single age-category row: its description,
 * its long age-range text and the description of its first link, plus the row layout to inflate.
 * The two texts are read once in the constructor. The link list is kept as given and read on every
 * link call, and the link's visibility is derived from that same link text.
 */
package com.cynorix.mobile.android.booking.flightsearch.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerLink;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;

import java.util.List;

/*
    Class responsible for populating the age category information
 */
public class AgeCategoryViewModel extends BaseObservable implements ViewModel {

    private final String ageCategoryType;
    private final String ageCategoryDescription;
    private final List<PassengerLink> ageCategoryLinksList;


    public AgeCategoryViewModel(PassengerType passengerType) {
        this.ageCategoryType = passengerType.getDesc();
        this.ageCategoryDescription = passengerType.getAgeRangeLongDesc();
        this.ageCategoryLinksList = passengerType.getLinks();
    }

    @Bindable
    public String getAgeCategoryType() {
        return ageCategoryType;
    }

    @Bindable
    public String getAgeCategoryDescription() {
        return ageCategoryDescription;
    }

    @Bindable
    public String getAgeCategoryLink() {
        // Only the first link is shown; when the list has no first element the text falls back to
        // an empty string.
        Optional<PassengerLink> link = CollectionUtilities.firstElement(ageCategoryLinksList);
        return link.isPresent() ? link.get().getDescription(): "";
    }

    @Bindable
    public int getAgeCategoryLinkVisibility() {
        // An empty or null link text hides the view with GONE, so it takes no space in the row.
        return StringUtils.isNullOrEmpty(getAgeCategoryLink()) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int dataBindingVariable() {
        return 24;
    }

    @Override
    public int layoutResId() {
        return R.layout.flight_search_age_categories_item;
    }
}
