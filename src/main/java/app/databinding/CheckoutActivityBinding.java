/*
 * Holds the title and subtitle views of a checkout screen and a bindable checkout view model. A
 * subclass implements the setter and moves values from the model into these two labels.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutActivityViewModel;

public abstract class CheckoutActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView checkoutTitle;

  @NonNull
  public final TextView checkoutSubtitle;

  @Bindable
  protected CheckoutActivityViewModel checkoutViewModel;

  protected CheckoutActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkoutTitle, TextView checkoutSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutTitle = checkoutTitle;
    this.checkoutSubtitle = checkoutSubtitle;
  }

  /**
   * Null is permitted by the annotation. Binding a model is left to the subclass.
   */
  public abstract void setCheckoutViewModel(@Nullable CheckoutActivityViewModel checkoutViewModel);
}
