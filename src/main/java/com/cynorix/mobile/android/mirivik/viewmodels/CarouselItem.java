/*
 * Observable row model for one carousel entry: it gives the recycler framework its layout and
 * binding variable, exposes name, icon and a count badge to data binding, and carries a
 * CarouselAction that callers read back. The count starts at zero and changes only through
 * updateCount, which refreshes the badge text and its visibility together so the two never
 * disagree.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.carousels.CarouselAction;

import java.util.Map;

public class CarouselItem extends BaseObservable implements ViewModel {

    private CarouselAction carouselAction;
    private int count;
    private final String name;
    private final int iconId;

    /**
     * Maps an icon drawable id to the dimension resource used as the badge's top margin; icons
     * missing from the map get the default in getCountTopMargin.
     */
    private static Map<Integer, Integer> carouselCountMarginMapping = CollectionUtilities.hash(
            CollectionUtilities.entry(R.drawable.carousel_todays_trips, R.dimen.inset_xxsmall)
    );

    public CarouselItem(String name, int iconId, CarouselAction carouselAction) {
        this.carouselAction = carouselAction;
        this.iconId = iconId;
        this.name = name;
    }

    @Override
    public int layoutResId() {
        return R.layout.carousel_item;
    }

    @Override
    public int dataBindingVariable() {
        return BR.carouselItem;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public int getCountVisibility() {
        // Only a count of exactly zero hides the badge; any other value, negative included, shows
        // it.
        return (count == 0) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getCount() {
        return Integer.toString(count);
    }

    public int getCountTopMargin() {
        Integer margin = carouselCountMarginMapping.get(iconId);
        return margin == null ? R.dimen.inset_xxsmall : margin;
    }

    @Bindable
    public CardResource getIcon() {
        return new CardResource(iconId);
    }

    /**
     * Both notifications are needed because getCount and getCountVisibility each read count;
     * notifying just one would leave the other binding stale.
     */
    public void updateCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
        notifyPropertyChanged(BR.countVisibility);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CarouselItem that = (CarouselItem) o;

        // Two items with the same name, icon and count are equal when their actions share a class,
        // even if they are different instances. hashCode leaves the action out, which stays
        // consistent because equal items always share the three hashed fields.
        return iconId == that.iconId &&
                count == that.count &&
                name.equals(that.name) &&
                carouselAction.getClass() == that.carouselAction.getClass();
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + iconId;
        result = 31 * result + count;
        return result;
    }

    public CarouselAction getCarouselAction() {
        return carouselAction;
    }
}
