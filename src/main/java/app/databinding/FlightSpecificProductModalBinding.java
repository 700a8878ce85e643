/*
 * Assembles a product modal from five nested bindings, a divider view, a NestedScrollView and a
 * content LinearLayout, and reserves bindable slots for a cabin view model, a brand view model and
 * an action handler. Views inside the nested layouts are reached through the nested binding
 * objects rather than through fields here. No setters for the three slots are declared in this
 * class, so only a subclass assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.CabinViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificBrandViewModel;

public abstract class FlightSpecificProductModalBinding extends ViewDataBinding {

    /**
     * The field name and the binding type differ (toolbar is a BrandInfoBinding, priceView a
     * FlightInfoBinding); go by the type when reaching the nested views.
     */
    @NonNull
    public final BrandInfoBinding toolbar;

    @NonNull
    public final FlightInfoBinding priceView;

    @NonNull
    public final View divider;

    @NonNull
    public final CabinBinding brandLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MediaInfoBinding footer;

    @NonNull
    public final SeatExperienceBinding actionBar;

    @NonNull
    public final LinearLayout contentLayout;

    @Bindable
    protected CabinViewModel cabinViewModel;

    @Bindable
    protected FlightSpecificBrandViewModel brandViewModel;

    @Bindable
    protected ProductModalActionHandler productHandler;

    protected FlightSpecificProductModalBinding(Object _bindingComponent, View _root, int _localFieldCount, BrandInfoBinding toolbar,
            FlightInfoBinding priceView, View divider, CabinBinding brandLayout, NestedScrollView scrollView, MediaInfoBinding footer,
            SeatExperienceBinding actionBar, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.priceView = priceView;
        this.divider = divider;
        this.brandLayout = brandLayout;
        this.scrollView = scrollView;
        this.footer = footer;
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
    }
}
