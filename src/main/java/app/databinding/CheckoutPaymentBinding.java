/*
 * Abstract data-binding holder for a checkout payment layout. It exposes final references to the
 * card, logo, text, input and layout views, two nested bindings for included link rows, and a
 * bindable view model slot. A concrete subclass implements setViewModel and the binding logic.
 * This class only receives views that are already resolved, passes the component, root and
 * observed-field count to ViewDataBinding, and then stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;

public abstract class CheckoutPaymentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cardIcon;
    @NonNull
    public final TextView cardNumberText;
    @NonNull
    public final ImageView cardTypeIcon;
    @NonNull
    public final Barrier amountBarrier;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout formContainer;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageFetcherView logoImage;
    /**
     * This is the binding of an included layout rather than a plain view, so its own views are
     * reached through this object; contactInclude is a second one of the same kind.
     */
    @NonNull
    public final LinkWithArrowBinding billingAddressInclude;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView expiryText;
    @NonNull
    public final LinkWithArrowBinding contactInclude;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final EditText cardNumberInput;
    @NonNull
    public final ImageView secureIcon;
    /**
     * Marked bindable so the data-binding runtime can notify on it, and protected so subclasses
     * that implement setViewModel can assign it.
     */
    @Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel mViewModel;

    /**
     * Parameters arrive in a different order from the field declarations and are assigned by name
     * below. A caller must follow this parameter order, not the field order, or views of the same
     * type, such as the many TextViews, end up swapped with no error.
     */
    protected CheckoutPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinkWithArrowBinding billingAddressInclude, Barrier amountBarrier, ConstraintLayout rootLayout,
        ImageView cardIcon, TextView cardNumberText, LinkWithArrowBinding contactInclude,
        ImageView cardTypeIcon, ImageView secureIcon, TextView totalText, CardView cardView,
        TextView footerText, ImageFetcherView logoImage, TextView expiryText, EditText cardNumberInput,
        ConstraintLayout formContainer, TextView errorText, TextView hintText, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardIcon = cardIcon;
        this.cardNumberText = cardNumberText;
        this.cardTypeIcon = cardTypeIcon;
        this.amountBarrier = amountBarrier;
        this.rootLayout = rootLayout;
        this.formContainer = formContainer;
        this.cardView = cardView;
        this.logoImage = logoImage;
        this.billingAddressInclude = billingAddressInclude;
        this.totalText = totalText;
        this.footerText = footerText;
        this.expiryText = expiryText;
        this.contactInclude = contactInclude;
        this.errorText = errorText;
        this.hintText = hintText;
        this.nameText = nameText;
        this.cardNumberInput = cardNumberInput;
        this.secureIcon = secureIcon;
    }

    /**
     * Implemented by the concrete binding; the annotation allows a null model.
     */
    public abstract void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel viewModel);

}
