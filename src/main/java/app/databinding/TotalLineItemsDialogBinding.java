/*
 * Holds subtotal, tax, fee and total labels for a line-item dialog, plus a bindable
 * TotalLineItemsDialogViewModel. A subclass implements the setter and writes the model's values
 * into these four views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TotalLineItemsDialogViewModel;

public abstract class TotalLineItemsDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView totalLabel;

  @Bindable
  protected TotalLineItemsDialogViewModel totalLineItemsViewModel;

  protected TotalLineItemsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subtotalLabel, TextView taxLabel, TextView feeLabel, TextView totalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtotalLabel = subtotalLabel;
    this.taxLabel = taxLabel;
    this.feeLabel = feeLabel;
    this.totalLabel = totalLabel;
  }

  /**
   * Accepts null. The annotation allows clearing the model, and the subclass decides what the
   * labels then show.
   */
  public abstract void setTotalLineItemsViewModel(
      @Nullable TotalLineItemsDialogViewModel totalLineItemsViewModel);
}
