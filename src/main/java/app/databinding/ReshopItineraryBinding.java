/*
 * Exposes the views of a reshop itinerary screen: a header view, two button-and-text pairs, three
 * dividers, an itinerary RecyclerView and a ConstraintLayout container. It declares no bindable
 * variables, so content, click listeners and the list adapter are all set on these fields by the
 * caller after inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReshopItineraryBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    /**
     * Nothing in this binding supplies items to this list; they come from whatever adapter the
     * caller attaches.
     */
    @NonNull
    public final RecyclerView itineraryList;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Several parameters share a type (two Buttons, two TextViews, four plain Views), so arguments
     * passed in the wrong order still compile and land in the wrong field.
     */
    protected ReshopItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount, View headerView,
            Button firstButton, TextView firstText, View firstDivider, View secondDivider, View thirdDivider,
            RecyclerView itineraryList, Button secondButton, TextView secondText, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.firstButton = firstButton;
        this.firstText = firstText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.itineraryList = itineraryList;
        this.secondButton = secondButton;
        this.secondText = secondText;
        this.container = container;
    }

}
