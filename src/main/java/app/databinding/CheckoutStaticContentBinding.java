/*
 * Holds the views of a static checkout content layout (a guideline, a title, an image fetcher
 * view, a constraint layout and an image) plus a bindable view model, all fixed at construction. A
 * concrete subclass supplies setViewModel and fills the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel;

public abstract class CheckoutStaticContentBinding extends ViewDataBinding {

    /**
     * Protected so the subclass's setViewModel can store the model it binds from.
     */
    @Bindable
    protected CheckoutStaticContentViewModel viewModel;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageFetcherView imageFetcher;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView;

    protected CheckoutStaticContentBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, TextView titleView, ImageFetcherView imageFetcher, ConstraintLayout constraintLayout, ImageView imageView) {
        // _localFieldCount passes through to ViewDataBinding as the number of observable slots the
        // subclass registers.
        super(_bindingComponent, _root, _localFieldCount);

        this.guideline = guideline;
        this.titleView = titleView;
        this.imageFetcher = imageFetcher;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable CheckoutStaticContentViewModel viewModel);
}
