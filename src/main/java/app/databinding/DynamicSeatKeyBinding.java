/*
 * Keeps the image fetcher view and text label of a seat-key layout in final fields, and reserves
 * one bindable DynamicSeatKeyViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.DynamicSeatKeyViewModel;

public abstract class DynamicSeatKeyBinding extends ViewDataBinding {

    @NonNull
    public final ImageFetcherView imageFetcher;

    @NonNull
    public final TextView label;

    /**
     * No setter for this slot is declared in this class, so only a subclass can assign it.
     */
    @Bindable
    protected DynamicSeatKeyViewModel seatKeyViewModel;

    protected DynamicSeatKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageFetcherView imageFetcher, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFetcher = imageFetcher;
        this.label = label;
    }
}
