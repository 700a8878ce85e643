/*
 * Presents one passenger type's age category as a recycler row that uses data binding. The
 * constructor copies the type's description, its long age-range text and its link list. The link
 * getter and the link-visibility getter share the same first-link lookup, so the link row shows
 * exactly when that description has text.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerLink;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;

import java.util.List;

public class AgeCategoryViewModel extends BaseObservable implements RecyclerComponent {
    private final String ageCategoryType;
    private final String ageCategoryDescription;
    private final List<PassengerLink> ageCategoryLinksList;

    public AgeCategoryViewModel(PassengerType passengerType) {
        this.ageCategoryType = passengerType.getDesc();
        this.ageCategoryDescription = passengerType.getAgeRangeLongDesc();
        this.ageCategoryLinksList = passengerType.getLinks();
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.age_category_layout;
    }

    @Override
    public int dataBindingVariable() {
        return 27;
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
        // Only the first link counts. An empty list gives "", which getAgeCategoryLinkVisibility
        // turns into GONE.
        Optional<PassengerLink> link = CollectionUtils2.firstOptional(ageCategoryLinksList);
        return link.isPresent() ? link.get().getDescription() : "";
    }

    @Bindable
    public int getAgeCategoryLinkVisibility() {
        return shouldShowLink() ? View.VISIBLE : View.GONE;
    }

    /**
     * Recomputes the link text on each call instead of caching it, so an empty first-link
     * description hides the link.
     */
    private boolean shouldShowLink() {
        return !StringUtils2.isEmpty(getAgeCategoryLink());
    }
}
