/*
 * Holds typed references to one surcharge row's views for Android data binding: a divider, a
 * ConstraintLayout container and two TextViews, plus a protected bindable view model slot that
 * subclasses can assign. The constructor first passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CarrierSurchargeViewModel;

public abstract class CarrierSurchargeBinding2 extends ViewDataBinding {
    @Bindable
    protected CarrierSurchargeViewModel mViewModel;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView amountText;

    protected CarrierSurchargeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        View divider, ConstraintLayout container, TextView labelText, TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.container = container;
        this.labelText = labelText;
        this.amountText = amountText;
    }

}
